/*
 * Realm-persisted goal record: a primary-keyed id, free-text fields, an integer progress, a float
 * target and an owned list of Task rows. The id has no setter, so it is fixed when the object is
 * created through Realm with a key, as CreateGoalActivity does.
 */
package com.galvavik.newyear.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Goal extends RealmObject {

    /**
     * Realm enforces that this key is unique, so callers must pick an unused value, such as the
     * current maximum plus one.
     */
    @PrimaryKey
    private int id;

    private String title;
    private String description;
    private String measured;
    private String date;
    private int progress;
    private float totalGoal;
    /**
     * Default for new instances; CreateGoalActivity sets its own path on save, and that path is
     * empty until a picture is picked.
     */
    private String imagePath = "";
    private RealmList<Task> tasks;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getMeasured() {
        return measured;
    }

    public void setMeasured(String measured) {
        this.measured = measured;
    }

    public float getTotalGoal() {
        return totalGoal;
    }

    public void setTotalGoal(float totalGoal) {
        this.totalGoal = totalGoal;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<Task> getTaskList() {
        return tasks;
    }
}
