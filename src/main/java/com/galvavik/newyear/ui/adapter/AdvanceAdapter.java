/*
 * Shows a list of tasks in a RecyclerView, one row per task with its text, note and progress
 * count. The list lives in an observable delegate: setMAdvanceList stores the new list, and the
 * delegate diffs it against the old one and dispatches row-level updates to this adapter, so
 * callers never call notify methods themselves. Each row forwards taps to the listener given to
 * the constructor, passing the row's task.
 */
package com.galvavik.newyear.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.databinding.AdvanceItemBinding;
import com.galvavik.newyear.model.Task;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.List;

public final class AdvanceAdapter extends RecyclerView.Adapter<AdvanceAdapter.AdvanceViewHolder> {
    /**
     * Holds the property reference for mAdvanceList, built in the static block; the delegate's
     * getValue and setValue take it as their property argument.
     */
    static final KProperty[] delegatedProperties;
    private final ReadWriteProperty advanceListDelegate;
    private final Function1<? super Task, Unit> onItemClick;

    public AdvanceAdapter(Function1<? super Task, Unit> listener) {
        super();
        onItemClick = listener;
        List emptyList = CollectionsKt.emptyList();
        // Starts with an empty list, so getItemCount is zero until the first set.
        advanceListDelegate = new AdvanceListProperty(emptyList, emptyList, this);
    }

    public final List<Task> getMAdvanceList() {
        return (List) advanceListDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public int getItemCount() {
        return getMAdvanceList().size();
    }

    @Override
    public void onBindViewHolder(AdvanceViewHolder holder, int position) {
        holder.bind(getMAdvanceList().get(position), onItemClick);
    }


    @Override
    public AdvanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdvanceItemBinding binding = AdvanceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdvanceViewHolder(binding);
    }

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(AdvanceAdapter.class, "mAdvanceList", "getMAdvanceList()Ljava/util/List;", 0);
        Reflection.mutableProperty1(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    /**
     * Any new list, even an equal one, runs a full diff in the delegate before the adapter sees
     * changes.
     */
    public final void setMAdvanceList(List<? extends Task> list) {
        advanceListDelegate.setValue(this, delegatedProperties[0], list);
    }

    public static final class AdvanceViewHolder extends RecyclerView.ViewHolder {
        private final AdvanceItemBinding binding;

        public AdvanceViewHolder(AdvanceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Task item, Function1<? super Task, Unit> listener) {
            // A new listener is attached on each bind so the click reports the task this holder
            // currently shows, not one from an earlier binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.invoke(item);
                }
            });

            TextView tvDescription = binding.tvDescription;
            tvDescription.setText(item.getText());

            TextView tvDate = binding.tvDate;
            tvDate.setText(item.getNote());

            // Cleared first because holders are reused; without this a recycled row would keep the
            // previous task's count.
            binding.tvAdvanceCounter.setText("");
            // A progress of 0 leaves the counter empty.
            if (item.getProgress() != 0) {
                TextView tvAdvanceCounter = binding.tvAdvanceCounter;
                tvAdvanceCounter.setText(String.valueOf(item.getProgress()));
            }

        }
    }
}
