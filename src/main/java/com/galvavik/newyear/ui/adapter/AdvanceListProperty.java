/*
 * Observable holder for the adapter's task list. After every assignment, afterChange diffs the old
 * list against the new one and dispatches inserts, removes, moves and changes to the adapter;
 * calculateDiff runs synchronously on the calling thread.
 */
package com.galvavik.newyear.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import java.util.List;

public final class AdvanceListProperty extends ObservableProperty {

    final RecyclerView.Adapter adapter;
    final Object initial;

    // Dispatches the difference between the old and the new list to the adapter.
    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        List newList = (List) newValue;
        List oldList = (List) oldValue;
        DiffUtil.calculateDiff(new AdvanceDiffCallback(oldList, newList, this)).dispatchUpdatesTo(adapter);
    }

    public AdvanceListProperty(Object initial, Object oldVal, RecyclerView.Adapter adapter) {
        // The value given here is the starting list, read before any assignment.
        super(oldVal);
        this.initial = initial;
        this.adapter = adapter;
    }
}
