/*
 * Tells DiffUtil how two task lists differ, position by position in each list. Two entries count
 * as the same item when the tasks are equal as whole objects, and as unchanged content when only
 * their text matches, so a pair counted as the same item is reported as changed and rebound only
 * when its text differs.
 */
package com.galvavik.newyear.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.galvavik.newyear.model.Task;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdvanceDiffCallback extends DiffUtil.Callback {
    final List oldList;
    final List newList;

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Both lists must hold only Task objects, or these casts fail.
        Task oldItem = (Task) oldList.get(oldItemPosition);
        Task newItem = (Task) newList.get(newItemPosition);
        return Intrinsics.areEqual(oldItem.getText(), newItem.getText());
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    public AdvanceDiffCallback(List oldList, List newList, AdvanceListProperty proper) {
        super();
        this.oldList = oldList;
        this.newList = newList;
    }
}
