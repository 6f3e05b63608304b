/*
 * Starts the app the way a launcher would and prints its first screen instead of asserting
 * anything. The launch intent comes from the package manager, and its component class is loaded by
 * name and built as an activity. The main looper is then drained so the pages and lists are filled
 * before the tab titles and the goals of the visible list are printed.
 */
package com.galvavik.newyear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.model.Goal;
import com.galvavik.newyear.ui.adapter.GoalAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric creates MyApplication from the manifest, this starts the
 * manifest's launcher activity and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvavik.newyear");
        // asSubclass throws a ClassCastException at once if the launch component is not an
        // Activity, before Robolectric is asked to build it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (shown)" : ""));
        }
        RecyclerView list = activity.findViewById(R.id.vp_container).findViewById(R.id.rvGoals);
        for (Goal goal : ((GoalAdapter) list.getAdapter()).getMGoalsList()) {
            // Progress is printed as the sum of the progress field over the goal's tasks, next to
            // the goal's total and its unit.
            System.out.println("goal: " + goal.getTitle() + ", " + goal.getDate() + ", "
                    + goal.getTaskList().sum("progress") + " of " + goal.getTotalGoal() + " " + goal.getMeasured());
        }
    }
}
