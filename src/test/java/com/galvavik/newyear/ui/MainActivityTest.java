/*
 * Checks the main screen and the sample goals it lists. Each test runs in an app whose start has
 * already stored two goals in Realm. The tests read those goals back, start MainActivity, and
 * inspect its tabs, pages, menu, ad button and floating button through Robolectric shadows.
 */
package com.galvavik.newyear.ui;

import static com.galvavik.newyear.Screens.click;
import static com.galvavik.newyear.Screens.goal;
import static com.galvavik.newyear.Screens.start;
import static com.galvavik.newyear.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.galvavik.newyear.MyApplication;
import com.galvavik.newyear.R;
import com.galvavik.newyear.model.Goal;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstStartSeedsTheSamplesOnceAndTheyLast() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The first start stores two goals: goal 0 with a 35000 total and one advance, and goal 1
        // with five advances.
        assertEquals(2, Realm.getDefaultInstance().where(Goal.class).findAll().size());
        assertEquals("Travel to Paris", goal(0).getTitle());
        assertEquals(35000f, goal(0).getTotalGoal(), 0);
        assertEquals(1, goal(0).getTaskList().size());
        assertEquals(5, goal(1).getTaskList().size());

        Realm.getDefaultInstance().executeTransaction(realm -> goal(1).setTitle("Run a marathon"));
        app.onCreate(); // a later start reads the stored goals back and adds none
        assertEquals(2, Realm.getDefaultInstance().where(Goal.class).findAll().size());
        assertEquals("Run a marathon", goal(1).getTitle());
        // The rename survives and the five advances still add up to 2.5, so a later start neither
        // rewrites the samples nor adds them again.
        assertEquals(2.5, (Double) goal(1).getTaskList().sum("progress"), 1e-6);
    }

    @Test
    public void tabsListPendingAndFinalizedGoals() {
        Realm realm = Realm.getDefaultInstance();
        // Progress 1 marks goal 1 as finalized, so it is listed on page 1 and goal 0 alone stays
        // on page 0.
        realm.executeTransaction(r -> goal(1).setProgress(1));
        MainActivity main = start(MainActivity.class, new Intent());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.vp_container);
        assertEquals("Goals", tabs.getTabAt(0).getText().toString());
        assertEquals("Finalized", tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("Travel to Paris"), titles(main, 0));
        assertEquals(Arrays.asList("Lose weight"), titles(main, 1));

        // Selecting a tab moves the pager to the matching page, in both directions.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());

        // An intent whose "view" extra is false opens the pager on the finalized page, 1.
        MainActivity viewing = start(MainActivity.class, new Intent().putExtra("view", false));
        assertEquals(1, ((ViewPager) viewing.findViewById(R.id.vp_container)).getCurrentItem());
    }

    @Test
    public void privacyItemOpensThePolicy() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The privacy menu item starts an ACTION_VIEW intent for the policy address.
        shadowOf(main).clickMenuItem(R.id.action_privacy);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example/"), intent.getData());
    }

    @Test
    public void adButtonShowsTheLoadedAdAndClosingLoadsTheNext() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The activity's ad and the listener the app set on it are read by reflection. The
        // wrapping listener counts closes and forwards each one to the app's listener, so the
        // app's own close handling still runs.
        InterstitialAd ad = ReflectionHelpers.getField(main, "mInterstitialAd");
        AdListener appListener = ReflectionHelpers.getField(ad, "adListener");
        int[] closed = {0};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                appListener.onAdClosed();
            }
        });
        // The button shows the already loaded ad. Exactly one close is counted, and the ad is
        // loaded again for the next tap.
        assertTrue(ad.isLoaded());
        click(main.findViewById(R.id.btnViewAd));
        assertEquals(1, closed[0]);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void fabOpensTheNewGoalForm() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The floating button starts CreateGoalActivity.
        click(main.findViewById(R.id.fab));
        assertEquals(CreateGoalActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
