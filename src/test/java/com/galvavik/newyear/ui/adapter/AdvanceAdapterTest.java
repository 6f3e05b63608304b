/*
 * Tests the advance list adapter on its own, without a screen. It is given plain Task objects
 * built in memory and a click callback that does nothing. Its updates are watched through a data
 * observer, or by binding one row by hand.
 */
package com.galvavik.newyear.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.R;
import com.galvavik.newyear.model.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvanceAdapterTest {
    private static Task task(String text) {
        Task task = new Task();
        task.setText(text);
        return task;
    }

    @Test
    public void aNewListIsDiffedIntoItemChanges() {
        // The callback returns Unit.INSTANCE because the adapter takes a Kotlin function from Task
        // to Unit.
        AdvanceAdapter adapter = new AdvanceAdapter(task -> Unit.INSTANCE);
        List<String> changes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                changes.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                changes.add("removed " + start + "+" + count);
            }
        });
        Task first = task("First");
        Task second = task("Second");
        adapter.setMAdvanceList(Arrays.asList(first));
        adapter.setMAdvanceList(Arrays.asList(first, second));
        adapter.setMAdvanceList(Arrays.asList(second));
        // Each new list is diffed against the previous one. Appending second is one insert at
        // position 1, and dropping first is one removal at 0, not a full refresh.
        assertEquals(Arrays.asList("inserted 0+1", "inserted 1+1", "removed 0+1"), changes);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void aRowBoundAgainShowsOnlyItsOwnAmount() {
        AdvanceAdapter adapter = new AdvanceAdapter(task -> Unit.INSTANCE);
        Task counted = task("Counted");
        counted.setProgress(2.5f);
        adapter.setMAdvanceList(Arrays.asList(counted, task("No amount")));
        AdvanceAdapter.AdvanceViewHolder row =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The same holder is bound first to the task with 2.5 and then to one with no amount. The
        // counter ends up empty, so binding clears text left from the earlier task.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        TextView counter = row.itemView.findViewById(R.id.tv_advance_counter);
        assertEquals("", counter.getText().toString());
    }
}
