package com.galvavik.newyear.ui.adapter;

import androidx.recyclerview.widget.f_2;

import com.galvavik.newyear.model.Task;

import e.p.d.h;

import java.util.List;

/**
 * Compares the old and new Task lists for the diff.
 */
public final class AdvanceDiffCallback extends f_2.b_2 {
    final List oldList;
    final List newList;

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        // Items count as the same when h.a holds for the two elements.
        return h.a(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        Task oldItem = (Task) oldList.get(oldItemPosition);
        Task newItem = (Task) newList.get(newItemPosition);
        // Contents are judged on text alone; note and progress are not compared.
        return h.a(oldItem.getText(), newItem.getText());
    }

    @Override
    public int d() {
        // d() is the new size and e() the old one; swapping them corrupts the diff.
        return newList.size();
    }

    @Override
    public int e() {
        return oldList.size();
    }

    public AdvanceDiffCallback(List oldList, List newList, AdvanceListProperty proper) {
        super();
        this.oldList = oldList;
        this.newList = newList;
    }
}
