/*
 * Inflates activity_edit_goal and binds its views, including the nested goal form through
 * GoalFormBinding.bind. The result is one object with the save, share and picture buttons, the
 * image, the toolbar and the advance-sum text. bind checks eight lookups in a fixed order and
 * throws a NullPointerException naming the first missing id. The app bar and collapsing toolbar
 * are required but not kept.
 */
package com.galvavik.newyear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvavik.newyear.R;

public final class EditGoalBinding

{
  private final CoordinatorLayout root;

  /**
   * Bound from the btn_picture id.
   */
  public final FloatingActionButton fab;

  public final Button btnSave;

  /**
   * An ImageView, not a Button, so click handling is attached to the image itself.
   */
  public final ImageView btnShare;

  public final ImageView ivTask;

  public final GoalFormBinding includedForm;

  /**
   * Holds the same object as root, since bind passes the cast root view for both.
   */
  public final CoordinatorLayout contentLayout;

  public final Toolbar toolbar;

  public final TextView tvAdvanceSum;

  /**
   * appBar and toolbarLayout are required by bind but not stored.
   */
  private EditGoalBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, FloatingActionButton fab,
      Button btnSave, ImageView btnShare, ImageView ivTask,
      GoalFormBinding includedForm, CoordinatorLayout contentLayout,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvAdvanceSum) {
    this.root = rootView;
    this.fab = fab;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.ivTask = ivTask;
    this.includedForm = includedForm;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tvAdvanceSum = tvAdvanceSum;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, which is allowed because attachToParent is false.
   */
  public static EditGoalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditGoalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditGoalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_picture;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      // The included form root goes to GoalFormBinding.bind, which throws its own
      // NullPointerException naming a form id if one of its views is missing.
      id = R.id.lyInclude;
      View lyInclude = rootView.findViewById(id);
      if (lyInclude == null) {
        break missingId;
      }
      GoalFormBinding includedForm = GoalFormBinding.bind(lyInclude);

      // No lookup is done here, so contentLayout can never be reported missing.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view was found.
      id = R.id.tv_advance_sum;
      TextView tvAdvanceSum = rootView.findViewById(id);
      if (tvAdvanceSum == null) {
        break missingId;
      }

      return new EditGoalBinding((CoordinatorLayout) rootView, appBar, fab, btnSave, btnShare, ivTask,
          includedForm, contentLayout, toolbar, toolbarLayout, tvAdvanceSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
