/*
 * Realm-persisted step of a goal, holding a float progress, a note and a text; it has no key of
 * its own and is reached through a goal's task list.
 */
package com.galvavik.newyear.model;

import io.realm.RealmObject;

public class Task extends RealmObject {
    private float progress;
    private String note;
    private String text;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
