/*
 * Inflates item_goal_image and binds its icons and text fields (calendar, delete, share, status,
 * image, date, percent, title) into one holder. bind requires nine views in a fixed order and
 * throws a NullPointerException that names the first missing id. The root is cast to CardView.
 */
package com.galvavik.newyear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galvavik.newyear.R;

public final class GoalItemBinding

{
  /**
   * The inflated root itself, returned by getRoot.
   */
  private final CardView root;

  public final ImageView ivCalendar;

  public final ImageView ivDelete;

  public final ImageView ivShare;

  public final ImageView ivStatus;

  public final ImageView ivTask;

  public final TextView tvDate;

  public final TextView tvPercent;

  public final TextView tvTitle;

  /**
   * lyItem must exist but is not stored.
   */
  private GoalItemBinding(CardView rootView, ImageView ivCalendar,
      ImageView ivDelete, ImageView ivShare,
      ImageView ivStatus, ImageView ivTask,
      LinearLayout lyItem, TextView tvDate,
      TextView tvPercent, TextView tvTitle) {
    this.root = rootView;
    this.ivCalendar = ivCalendar;
    this.ivDelete = ivDelete;
    this.ivShare = ivShare;
    this.ivStatus = ivStatus;
    this.ivTask = ivTask;
    this.tvDate = tvDate;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  public CardView getRoot() {
    return root;
  }

  /**
   * With attachToParent false, parent only supplies layout params and may be null. With true it
   * must be non-null, because the view is added to it by hand.
   */
  public static GoalItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates item_goal_image.
    View root = inflater.inflate(R.layout.item_goal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids mix two naming styles, such as iv_calendar beside ivDelete, and each must match the
   * layout exactly or bind throws.
   */
  public static GoalItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_calendar;
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      // lyItem's lookup takes part in the missing-id check like the others.
      id = R.id.ly_item;
      LinearLayout lyItem = rootView.findViewById(id);
      if (lyItem == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails with a ClassCastException after all the lookups
      // succeed.
      return new GoalItemBinding((CardView) rootView, ivCalendar, ivDelete, ivShare, ivStatus,
          ivTask, lyItem, tvDate, tvPercent, tvTitle);
    }
    // id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
