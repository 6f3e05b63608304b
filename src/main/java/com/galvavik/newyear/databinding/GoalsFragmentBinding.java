/*
 * Inflates fragment_goals and binds its single RecyclerView of goals, whose root must be a
 * CoordinatorLayout. bind throws a NullPointerException naming rvGoals if that view is missing.
 */
package com.galvavik.newyear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.R;

public final class GoalsFragmentBinding

{
  private final CoordinatorLayout root;

  public final RecyclerView rvGoals;

  /**
   * goalsFragment is the root itself and is not stored.
   */
  private GoalsFragmentBinding(CoordinatorLayout rootView,
      CoordinatorLayout goalsFragment, RecyclerView rvGoals) {
    this.root = rootView;
    this.rvGoals = rvGoals;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  public static GoalsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoalsFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails with a ClassCastException
      // first.
      CoordinatorLayout goalsFragment = (CoordinatorLayout) rootView;

      // Only one lookup is made, so rvGoals is the only id the error can name.
      id = R.id.rvGoals;
      RecyclerView rvGoals = rootView.findViewById(id);
      if (rvGoals == null) {
        break missingId;
      }

      return new GoalsFragmentBinding((CoordinatorLayout) rootView, goalsFragment, rvGoals);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
