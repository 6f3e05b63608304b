package com.galvavik.newyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvavik.newyear.model.Goal;
import com.galvavik.newyear.ui.MainActivity;
import com.galvavik.newyear.ui.adapter.GoalAdapter;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** What the tests share: starting screens as the app does, and reading what they show. */
public final class Screens {
    public static <A extends Activity> A start(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache, which outlives the data folder
     * of one test; a share must resolve them in its own.
     */
    public static void forgetSharedFolders() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Checks that the screen wrote share.png to its cache and offered it through a chooser. */
    public static void assertShared(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("content://com.galvavik.newyear.provider/cache/share.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(screen.getCacheDir(), "share.png").length() > 0);
    }

    public static Goal goal(int id) {
        return Realm.getDefaultInstance().where(Goal.class).equalTo("id", id).findFirst();
    }

    /** The goals list on one page of the main screen: 0 pending, 1 finalized. */
    public static RecyclerView list(MainActivity main, int page) {
        Fragment fragment = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_container + ":" + page);
        RecyclerView list = fragment.requireView().findViewById(R.id.rvGoals);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    public static List<String> titles(MainActivity main, int page) {
        List<String> titles = new ArrayList<>();
        for (Goal goal : ((GoalAdapter) list(main, page).getAdapter()).getMGoalsList()) {
            titles.add(goal.getTitle());
        }
        return titles;
    }
}
