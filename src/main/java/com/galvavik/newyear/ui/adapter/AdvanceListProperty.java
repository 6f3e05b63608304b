package com.galvavik.newyear.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import e.t.f_2;

import java.util.List;

/**
 * Holds the adapter's list; each change runs a diff of old against new.
 */
public final class AdvanceListProperty extends e.q.c_2 {

    final RecyclerView.g adapter;
    final Object initial;

    // Dispatches the difference between the old and the new list to the adapter.
    @Override
    protected void c(f_2 property, Object oldValue, Object newValue) {
        List newList = (List) newValue;
        List oldList = (List) oldValue;
        // The diff result is sent to the adapter as separate insert, remove and change
        // notifications, so neither list may change during the calculation.
        androidx.recyclerview.widget.f_2.a(new AdvanceDiffCallback(oldList, newList, this)).e(adapter);
    }

    public AdvanceListProperty(Object initial, Object oldVal, RecyclerView.g adapter) {
        super(oldVal);
        this.initial = initial;
        this.adapter = adapter;
    }
}
