/*
 * A Realm transaction that sets one goal's progress to a given status, run by GoalsFragment when a
 * goal's action is clicked.
 */
package com.galvavik.newyear.ui.goals;

import com.galvavik.newyear.model.Goal;

import io.realm.Realm;

final class StatusUpdateTransaction implements Realm.Transaction {
  @Override
  public final void execute(Realm realm) {
    goal.setProgress(status);
  }

  StatusUpdateTransaction(Goal goal, int status) {
    this.goal = goal;
    this.status = status;
  }

  final Goal goal;
  final int status;
}
