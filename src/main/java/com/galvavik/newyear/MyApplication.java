/*
 * Sets up the app's Realm database when the process starts and fills it with two example goals the
 * first time it runs. onCreate initializes Realm and installs a default configuration before
 * calling seedDefaultGoal, because both seed methods open Realm through getDefaultInstance.
 * seedDefaultGoal writes nothing if any Goal row already exists. Otherwise it writes goal 0 with
 * one task, commits, and then calls seedSecondGoal, which writes goal 1 with five tasks in a
 * separate transaction. Each method opens its own Realm instance and closes it on every path.
 */
package com.galvavik.newyear;

import androidx.multidex.MultiDexApplication;

import com.galvavik.newyear.model.Goal;
import com.galvavik.newyear.model.Task;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

/**
 * Overrides application to define some configurations
 */
public final class MyApplication
  extends MultiDexApplication

{
  public MyApplication() { super(); }

  /**
   * The emptiness check here also guards seedSecondGoal, since that method is only reached after
   * this one has seeded. A restart with existing goals therefore writes no duplicates.
   */
  private final void seedDefaultGoal() {
    Realm realm = Realm.getDefaultInstance();
    if (!(realm.where(Goal.class).findAll().size() == 0)) {
      // Close before the early return so that every getDefaultInstance call is matched by a close.
      realm.close();
      return;
    }
    realm.beginTransaction();
    // The second argument is the primary key value, 0. A second Goal with key 0 could not be
    // created, so this depends on the empty check above.
    Goal goal = realm.createObject(Goal.class,
                        0);
    Task task = new Task();
    task.setText(getString(R.string.advance_description_example));
    task.setNote(getString(R.string.advance_date_example));
    task.setProgress(5000.0F);

    // The unmanaged Task is copied into Realm, and the returned managed copy is the one linked
    // into the goal's task list.
    Task savedTask = realm.copyToRealm(task);
    RealmList<Task> taskList = goal.getTaskList();
    taskList.add(savedTask);

    goal.setTitle(getString(R.string.title_example_pending));
    goal.setDescription(getString(R.string.description_example));
    goal.setDate(getString(R.string.date_example));
    // The example goal sets a total of 35000 in "$" with one task carrying progress 5000, while
    // the goal's own progress field stays 0.
    goal.setTotalGoal(35000.0F);
    goal.setProgress(0);
    goal.setMeasured("$");
    goal.setImagePath("file:///android_asset/paris.jpg");
    realm.commitTransaction();
    realm.close();

    // This runs after the first transaction has committed and its Realm is closed, so the second
    // goal is written in its own transaction.
    this.seedSecondGoal();
  }

  /**
   * Has no emptiness check of its own and always creates key 1, so it must only be called from the
   * guarded path in seedDefaultGoal.
   */
  private final void seedSecondGoal() {
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    Goal goal = realm.createObject(Goal.class,
                        1);
    Task task1 = new Task();
    task1.setText(getString(R.string.advance_description_example_two1));
    task1.setNote(getString(R.string.advance_date_example_1));
    task1.setProgress(0.0F);

    // Each task is copied into Realm and then appended to the same goal's list, so the goal holds
    // task1 through task5 in the order added.
    Task savedTask = realm.copyToRealm(task1);
    RealmList<Task> taskList = goal.getTaskList();
    taskList.add(savedTask);

    Task task2 = new Task();
    task2.setText(getString(R.string.advance_description_example_two));
    task2.setNote(getString(R.string.advance_date_example_2));
    task2.setProgress(0.8F);

    Task savedTask2 = realm.copyToRealm(task2);
    RealmList<Task> taskList2 = goal.getTaskList();
    taskList2.add(savedTask2);

    Task task3 = new Task();
    task3.setText(getString(R.string.advance_description_example_two));
    task3.setNote(getString(R.string.advance_date_example_3));
    task3.setProgress(0.5F);

    Task savedTask3 = realm.copyToRealm(task3);
    RealmList<Task> taskList3 = goal.getTaskList();
    taskList3.add(savedTask3);

    Task task4 = new Task();
    task4.setText(getString(R.string.advance_description_example_two));
    task4.setNote(getString(R.string.advance_date_example_4));
    task4.setProgress(1.0F);

    Task savedTask4 = realm.copyToRealm(task4);
    RealmList<Task> taskList4 = goal.getTaskList();
    taskList4.add(savedTask4);

    Task task5 = new Task();
    task5.setText(getString(R.string.advance_description_example_two));
    task5.setNote(getString(R.string.advance_date_example_5));
    task5.setProgress(0.2F);

    Task savedTask5 = realm.copyToRealm(task5);
    RealmList<Task> taskList5 = goal.getTaskList();
    taskList5.add(savedTask5);

    goal.setTitle(getString(R.string.title_example_pending_two));
    goal.setDescription(getString(R.string.description_example_two));
    goal.setDate(getString(R.string.date_example_two));
    // Total of 15.5 with unit "Kg". Unlike goal 0, no image path is set here.
    goal.setTotalGoal(15.5F);
    goal.setProgress(0);
    goal.setMeasured("Kg");
    realm.commitTransaction();
    realm.close();
  }

  @Override public void onCreate() {
    super.onCreate();
    // Realm.init must run before the configuration builder is used. setDefaultConfiguration must
    // come before the seed calls, which open the default instance.
    Realm.init(this);
    RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
    // The seed transactions run synchronously on the main thread inside onCreate, so writes on the
    // UI thread have to be allowed.
    builder.allowWritesOnUiThread(true);
    RealmConfiguration config = builder.build();
    Realm.setDefaultConfiguration(config);
    this.seedDefaultGoal();
  }
}
