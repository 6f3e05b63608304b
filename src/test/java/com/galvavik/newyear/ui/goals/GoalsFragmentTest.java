/*
 * Tests the goal cards on the two pages of the main screen: page 0 for pending goals and page 1
 * for finalized ones. Each test taps a view on a card, then checks the goal's progress in Realm
 * and the titles each page's adapter holds, or what a card shows. Cards are looked up through
 * Screens.list, which lays the list out first so that view holders exist at the asked positions.
 */
package com.galvavik.newyear.ui.goals;

import static com.galvavik.newyear.Screens.assertShared;
import static com.galvavik.newyear.Screens.click;
import static com.galvavik.newyear.Screens.forgetSharedFolders;
import static com.galvavik.newyear.Screens.goal;
import static com.galvavik.newyear.Screens.idle;
import static com.galvavik.newyear.Screens.list;
import static com.galvavik.newyear.Screens.start;
import static com.galvavik.newyear.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.R;
import com.galvavik.newyear.ui.MainActivity;
import com.galvavik.newyear.ui.adapter.GoalAdapter;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GoalsFragmentTest {
    private static View card(MainActivity main, int page, int position) {
        return list(main, page).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theStatusButtonMovesAGoalBetweenTheLists() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Tapping ivShare on goal 0's card sets its progress to 1 and moves it from the pending
        // list to the finalized list.
        click(card(main, 0, 0).findViewById(R.id.ivShare));
        assertEquals(1, goal(0).getProgress());
        assertEquals(Arrays.asList("Lose weight"), titles(main, 0));
        assertEquals(Arrays.asList("Travel to Paris"), titles(main, 1));

        // The same view on the finalized card sets progress back to 0 and leaves page 1 empty.
        click(card(main, 1, 0).findViewById(R.id.ivShare));
        assertEquals(0, goal(0).getProgress());
        assertEquals(Collections.emptyList(), titles(main, 1));
    }

    @Test
    public void aCardThatMovedUpOpensItsOwnGoalAndPagesKeepTheirStatusWhenRecreated() {
        ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = screen.get();
        click(card(main, 0, 0).findViewById(R.id.ivShare));
        // After the move, goal 1 is first on page 0, and tapping that card opens the editor with
        // taskId 1 rather than the id of the goal shown there before.
        click(card(main, 0, 0));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("taskId", -1));

        // After the activity is recreated, each page still lists goals by its own status.
        main = screen.recreate().get();
        idle();
        assertEquals(Arrays.asList("Lose weight"), titles(main, 0));
        assertEquals(Arrays.asList("Travel to Paris"), titles(main, 1));
    }

    @Test
    public void theRemoveButtonTakesAGoalOffUntilTheListIsCreatedAgain() {
        MainActivity main = start(MainActivity.class, new Intent());
        // iv_calendar on goal 1's card sets its progress to 3, a value neither page lists.
        click(card(main, 0, 1).findViewById(R.id.iv_calendar));
        assertEquals(3, goal(1).getProgress());
        assertEquals(Arrays.asList("Travel to Paris"), titles(main, 0));
        assertEquals(Collections.emptyList(), titles(main, 1));

        // Starting the main screen again deletes goal 1, which had progress 3, leaving one goal in
        // Realm.
        start(MainActivity.class, new Intent());
        assertNull(goal(1));
        assertEquals(1, Realm.getDefaultInstance().where(com.galvavik.newyear.model.Goal.class).findAll().size());
    }

    @Test
    public void theShareButtonSharesAPictureOfTheCard() {
        forgetSharedFolders();
        MainActivity main = start(MainActivity.class, new Intent());
        // ivDelete on a card shares a picture of that card; the cache is cleared first so the
        // share resolves its own folders.
        click(card(main, 0, 0).findViewById(R.id.ivDelete));
        assertShared(main);
    }

    @Test
    public void cardsShowTheirPercentAndStatus() {
        // A total of 0 hides goal 0's percent, while goal 1, now finalized, shows 2.5 / 15.5 = 16
        // %.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            goal(0).setTotalGoal(0);
            goal(1).setProgress(1);
        });
        MainActivity main = start(MainActivity.class, new Intent());
        View pending = card(main, 0, 0);
        View finalized = card(main, 1, 0);
        assertEquals(View.GONE, pending.findViewById(R.id.tv_percent).getVisibility());
        assertEquals("16 %", ((TextView) finalized.findViewById(R.id.tv_percent)).getText().toString());
        // The pending card's ivShare shows layer_menu_accomplished and the finalized card's shows
        // layer_menu_pending.
        assertEquals(R.drawable.layer_menu_accomplished, iconOf(pending));
        assertEquals(R.drawable.layer_menu_pending, iconOf(finalized));

        Realm.getDefaultInstance().executeTransaction(realm -> goal(0).setTotalGoal(35000));
        RecyclerView pendingList = list(main, 0);
        GoalAdapter adapter = (GoalAdapter) pendingList.getAdapter();
        // The same holder is bound again after the total is restored, and the percent becomes
        // visible, so binding sets visibility both ways for reused rows.
        adapter.onBindViewHolder(
                (GoalAdapter.GoalViewHolder) pendingList.findViewHolderForAdapterPosition(0), 0);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_percent).getVisibility());
    }

    /**
     * Reads which drawable resource the card's ivShare image was created from.
     */
    private static int iconOf(View card) {
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) card.findViewById(R.id.ivShare)).getDrawable();
        return shadowOf(icon).getCreatedFromResId();
    }
}
