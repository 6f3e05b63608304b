/*
 * Binds the views of a goal form that is included inside other layouts, given the included root
 * view; it has no inflate method and no getRoot. bind checks thirteen views in a fixed order,
 * including four plain TextViews that are required but not stored. A missing view throws a
 * NullPointerException naming its id.
 */
package com.galvavik.newyear.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.R;

public final class GoalFormBinding

{
  public final EditText etDate;

  public final EditText etDescription;

  public final EditText etMeasured;

  public final EditText etTitle;

  public final EditText etTotalGoal;

  public final ImageView ivAddAdvance;

  /**
   * Bound from the ly_advance id.
   */
  public final CardView advanceCard;

  /**
   * A SeekBar bound from the pb_total_goal id.
   */
  public final SeekBar pbTotalGoal;

  /**
   * Bound from the rvAdvanceList id.
   */
  public final RecyclerView rvAdvanceList;

  /**
   * rootView and textView1 to textView4 are accepted so that bind can require them, but none of
   * them is kept.
   */
  private GoalFormBinding(NestedScrollView rootView,
      EditText etDate, EditText etDescription,
      EditText etMeasured, EditText etTitle,
      EditText etTotalGoal, ImageView ivAddAdvance,
      CardView advanceCard, SeekBar pbTotalGoal,
      RecyclerView rvAdvanceList, TextView textView1,
      TextView textView2, TextView textView3,
      TextView textView4) {
    this.etDate = etDate;
    this.etDescription = etDescription;
    this.etMeasured = etMeasured;
    this.etTitle = etTitle;
    this.etTotalGoal = etTotalGoal;
    this.ivAddAdvance = ivAddAdvance;
    this.advanceCard = advanceCard;
    this.pbTotalGoal = pbTotalGoal;
    this.rvAdvanceList = rvAdvanceList;
  }

  /**
   * Callers pass the included layout's root, so lookups are scoped to the form and cannot find
   * views outside it.
   */
  public static GoalFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_date;
      EditText etDate = rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_measured;
      EditText etMeasured = rootView.findViewById(id);
      if (etMeasured == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_total_goal;
      EditText etTotalGoal = rootView.findViewById(id);
      if (etTotalGoal == null) {
        break missingId;
      }

      id = R.id.iv_add_advance;
      ImageView ivAddAdvance = rootView.findViewById(id);
      if (ivAddAdvance == null) {
        break missingId;
      }

      id = R.id.ly_advance;
      CardView advanceCard = rootView.findViewById(id);
      if (advanceCard == null) {
        break missingId;
      }

      id = R.id.pb_total_goal;
      SeekBar pbTotalGoal = rootView.findViewById(id);
      if (pbTotalGoal == null) {
        break missingId;
      }

      id = R.id.rvAdvanceList;
      RecyclerView rvAdvanceList = rootView.findViewById(id);
      if (rvAdvanceList == null) {
        break missingId;
      }

      // The parameter names and the ids do not line up. textView1 is looked up by textView,
      // textView2 by textView3, textView3 by textView4, and textView4 by textView5.
      id = R.id.textView;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails here with a ClassCastException, after all the
      // lookups have succeeded.
      return new GoalFormBinding((NestedScrollView) rootView, etDate, etDescription, etMeasured,
          etTitle, etTotalGoal, ivAddAdvance, advanceCard, pbTotalGoal, rvAdvanceList, textView1,
          textView2, textView3, textView4);
    }
    // id holds the value from the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
