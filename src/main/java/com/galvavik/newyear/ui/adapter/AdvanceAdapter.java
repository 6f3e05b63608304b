package com.galvavik.newyear.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.databinding.ItemAdvanceBinding;
import com.galvavik.newyear.model.Task;

import e.j;
import e.k.g;
import e.p.c.l;
import e.p.d.k;
import e.p.d.o;
import e.q.d_2;
import e.t.f_2;

import java.util.List;

/**
 * Lists Task items. Assigning mAdvanceList makes AdvanceListProperty diff the lists and notify
 * this adapter item by item.
 */
public final class AdvanceAdapter extends RecyclerView.g<AdvanceAdapter.AdvanceViewHolder> {
    /**
     * Holds one descriptor, built in the static block and passed to every get and set of the
     * delegate.
     */
    static final f_2[] delegatedProperties;
    private final d_2 advanceListDelegate;
    private final l<Task, j> onItemClick;

    public AdvanceAdapter(l<? super Task, j> listener) {
        super();
        onItemClick = (l<Task, j>) listener;
        List emptyList = g.b();
        e.q.a delegates = e.q.a.a;
        // Starts from an empty list, so the first assignment diffs against nothing and reports
        // every item as inserted.
        advanceListDelegate = new AdvanceListProperty(emptyList, emptyList, this);
    }

    public final List<Task> getMAdvanceList() {
        return (List) advanceListDelegate.b(this, delegatedProperties[0]);
    }

    @Override
    public int g() {
        return getMAdvanceList().size();
    }

    @Override
    public void s(AdvanceViewHolder holder, int position) {
        holder.bind(getMAdvanceList().get(position), onItemClick);
    }


    @Override
    public AdvanceViewHolder u(ViewGroup parent, int viewType) {
        ItemAdvanceBinding binding = ItemAdvanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdvanceViewHolder(binding);
    }

    static {
        f_2[] properties = new f_2[1];
        // The descriptor names mAdvanceList and its getter signature.
        k property = new k(AdvanceAdapter.class, "mAdvanceList", "getMAdvanceList()Ljava/util/List;", 0);
        o.c(property);
        properties[0] = property;
        delegatedProperties = properties;
    }

    /**
     * Assign a new list rather than changing the current one: the delegate's c() compares the old
     * value with the new one.
     */
    public final void setMAdvanceList(List<? extends Task> list) {
        advanceListDelegate.a(this, delegatedProperties[0], list);
    }

    public static final class AdvanceViewHolder extends RecyclerView.d0 {
        private final ItemAdvanceBinding binding;

        public AdvanceViewHolder(ItemAdvanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Task item, l<? super Task, j> listener) {
            e_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // A click reports the item bound at that moment.
                    listener.d(item);
                }
            });

            TextView tvDescription = binding.tvDescription;
            tvDescription.setText(item.getText());

            TextView tvDate = binding.tvDate;
            tvDate.setText(item.getNote());

            // A progress of 0 leaves the counter text as it already was.
            if (item.getProgress() != 0) {
                TextView tvAdvanceCounter = binding.tvAdvanceCounter;
                tvAdvanceCounter.setText(String.valueOf(item.getProgress()));
            }

        }
    }
}
