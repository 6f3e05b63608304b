/*
 * Inflates activity_create_goal and binds its views, including the nested goal form, which is
 * handed to GoalFormBinding.bind. bind requires seven views in a fixed order and throws a
 * NullPointerException naming the first missing id. The app bar, toolbar and collapsing toolbar
 * are checked but not kept.
 */
package com.galvavik.newyear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvavik.newyear.R;

public final class CreateGoalBinding

{
  private final CoordinatorLayout root;

  /**
   * Bound from the btn_picture id.
   */
  public final FloatingActionButton fab;

  public final Button btnSave;

  public final ImageView ivTask;

  public final GoalFormBinding includedForm;

  /**
   * appBar, toolbar and toolbarLayout are passed in only because bind requires them; they are not
   * stored.
   */
  private CreateGoalBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, FloatingActionButton fab,
      Button btnSave, ImageView ivTask,
      GoalFormBinding includedForm, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    this.root = rootView;
    this.fab = fab;
    this.btnSave = btnSave;
    this.ivTask = ivTask;
    this.includedForm = includedForm;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, which is allowed because attachToParent is false.
   */
  public static CreateGoalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreateGoalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CreateGoalBinding bind(View rootView) {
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

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      // lyInclude is the root of the included form. GoalFormBinding.bind casts it to
      // NestedScrollView and throws its own NullPointerException if a form view is missing, so an
      // error can name a form id instead of one from this layout.
      id = R.id.lyInclude;
      View lyInclude = rootView.findViewById(id);
      if (lyInclude == null) {
        break missingId;
      }
      GoalFormBinding includedForm = GoalFormBinding.bind(lyInclude);

      // The check order decides which id is reported. For example, if both iv_task and toolbar are
      // missing, iv_task is the one named.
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

      return new CreateGoalBinding((CoordinatorLayout) rootView, appBar, fab, btnSave, ivTask,
          includedForm, toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
