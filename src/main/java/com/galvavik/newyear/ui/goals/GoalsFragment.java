/*
 * A screen that lists the goals whose progress equals the status it was created with and lets the
 * user change them. A Realm instance is opened in onViewCreated and closed in onDestroyView.
 * Between those calls, goals is a live query whose change listener refills the adapter whenever
 * matching goals change. An action click toggles a goal's progress between 0 and 1, which moves it
 * out of this list, and a goal click marks it with targetStatus so that deleteGoalsByStatus
 * removes it the next time a view is created.
 */
package com.galvavik.newyear.ui.goals;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.databinding.GoalsFragmentBinding;
import com.galvavik.newyear.model.Goal;
import com.galvavik.newyear.ui.EditGoalActivity;
import com.galvavik.newyear.ui.adapter.GoalAdapter;
import com.galvavik.newyear.util.AppUtilsKt;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GoalsFragment extends Fragment implements
    GoalAdapter.OnGoalActionListener {

  /**
   * Property reference handed to the not-null delegate for the realm property.
   */
  static final KProperty[] $$delegatedProperties = new KProperty[]{
      Reflection.mutableProperty1(new MutablePropertyReference1Impl(
          GoalsFragment.class, "realm", "getRealm()Lio/realm/Realm;", 0))};

  /**
   * Live results for this fragment's status; set by loadGoals and read by populateList and
   * onDestroyView.
   */
  public RealmResults<Goal> goals;
  private final String tag = GoalsFragment.class.getSimpleName();
  private GoalAdapter adapter;
  // Goals given this status are deleted the next time the view is created
  private int targetStatus = 3;
  /**
   * Progress value whose goals are shown; comes from newInstance or, after recreation, from the
   * arguments.
   */
  private int status;
  private GoalsFragmentBinding mBinding;
  /**
   * Reading it before setRealm throws IllegalStateException, so getRealm works only after
   * onViewCreated has set it.
   */
  private final ReadWriteProperty<Object, Realm> realm$delegate = Delegates.INSTANCE.notNull();

  private Realm getRealm() {
    return realm$delegate.getValue(this, $$delegatedProperties[0]);
  }

  private void setRealm(Realm realm) {
    realm$delegate.setValue(this, $$delegatedProperties[0], realm);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment restored by the system comes back through the no-argument constructor, so its
    // status is read back from the arguments that newInstance stored.
    if (getArguments() != null) {
      status = getArguments().getInt("status");
    }
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // The Realm must be set before the two calls below, which both query it. The purge runs before
    // loading, so marked goals never appear in the list.
    setRealm(Realm.getDefaultInstance());
    deleteGoalsByStatus();
    loadGoals();
  }

  @Override
  public void onGoalClick(Goal goal) {
    Realm realm;
    // The goal is looked up again by id in this fragment's Realm, and its progress is set to
    // targetStatus inside a transaction; if no valid match exists, only a log line is written. The
    // goal then leaves the list through the change listener and is deleted on the next view
    // creation.
    if (goal != null) {
      realm = getRealm();
      RealmQuery query = realm.where(Goal.class);
      query.equalTo("id", goal.getId());
      final Goal found = (Goal) query.findFirst();
      getRealm().executeTransaction(new Realm.Transaction() {

        @Override
        public final void execute(@NotNull Realm realm) {
          if (found != null && found.isValid()) {
            found.setProgress(targetStatus);
          } else {
            Log.d(tag, "result " + found);
          }
        }
      });

    }
  }

  @Override
  public void onCardMenuClick(@NotNull View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // Shares the clicked card view as an image.
    AppUtilsKt.shareImage(context, view);
  }

  @Override
  public void onItemClick(Goal goal) {
    if (goal != null) {
      EditGoalActivity.IntentFactory factory = EditGoalActivity.IntentFactory;
      Context context = requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Opens the editor for this goal's id.
      startActivity(factory.createIntent(context, goal.getId()));
    }
  }

  @Override
  public void onActionClick(Goal goal) {
    if (goal != null) {
      int updatedStatus;
      // Progress 0 becomes 1 and any other value becomes 0, so a goal at 1, or at targetStatus 3,
      // goes back to 0.
      if (goal.getProgress() == 0) {
        updatedStatus = 1;
      } else {
        updatedStatus = 0;
      }

      // Writes to the goal object passed in from the adapter. The change in progress triggers the
      // listener added in loadGoals.
      getRealm().executeTransaction(new StatusUpdateTransaction(goal, updatedStatus));
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NotNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    mBinding = GoalsFragmentBinding.inflate(inflater, container, false);
    // The adapter exists before onViewCreated runs loadGoals, which needs it for the first
    // populateList.
    adapter = new GoalAdapter(this);
    RecyclerView rvGoals = mBinding.rvGoals;
    Intrinsics.checkNotNullExpressionValue(rvGoals, "mBinding.rvGoals");
    rvGoals.setAdapter(adapter);
    return mBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The listeners are removed before the Realm they belong to is closed.
    goals.removeAllChangeListeners();
    getRealm().close();
    clearViewCache();
  }

  public void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  private void loadGoals() {
    Log.d(tag, "getGoals status: " + status);
    RealmQuery query = getRealm().where(Goal.class);
    // findAll runs synchronously, so goals is filled at once and the first populateList below does
    // not wait for the listener.
    query.equalTo("progress", status);
    goals = query
        .findAll();
    goals.addChangeListener(new RealmChangeListener<RealmResults<Goal>>() {
      @Override
      public final void onChange(RealmResults<Goal> res) {
        // Fires after each committed change to the matched goals, such as a goal leaving the list
        // when its progress is toggled.
        populateList();
      }
    });
    populateList();
  }

  private void populateList() {
    // The adapter gets a new list holding the current results, separate from the live
    // RealmResults.
    List goalsFromBackground = new ArrayList();
    goalsFromBackground.addAll(goals);
    adapter.setMGoalsList(goalsFromBackground);
  }

  private void deleteGoalsByStatus() {
    RealmQuery query = getRealm().where(Goal.class);
    query.equalTo("progress", targetStatus);
    // The goals are queried outside the transaction and deleted inside it; isValid skips any goal
    // no longer in the Realm.
    final RealmResults result = (RealmResults) query.findAll();
    getRealm().executeTransaction(new Realm.Transaction() {
      @Override
      public final void execute(@NotNull Realm it) {
        for (Object element : result) {
          Goal goal = (Goal) element;
          Intrinsics.checkNotNullExpressionValue(goal, "it");
          if (goal.isValid()) {
            goal.deleteFromRealm();
          }
        }
      }
    });
  }

  public static final class Companion {

    public GoalsFragment newInstance(int status) {
      GoalsFragment fragment = new GoalsFragment();
      // The status is set on the instance and also in the arguments, so onCreate restores it after
      // recreation.
      fragment.status = status;
      Bundle arguments = new Bundle();
      arguments.putInt("status", status);
      fragment.setArguments(arguments);
      return fragment;
    }

    private Companion() {
    }
  }

  private HashMap viewCache;
  public static final GoalsFragment.Companion Companion = new GoalsFragment.Companion();
}
