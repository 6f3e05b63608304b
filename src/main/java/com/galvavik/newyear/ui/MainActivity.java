/*
 * Builds the main screen by inflating the view binding, starting ads, and linking a two-tab layout
 * to a view pager whose pages come from MainPagerAdapter. onCreate must assign mBinding before
 * initAds runs, because initAds loads the banner through the binding. Tab labels and icons are set
 * only after setupWithViewPager has created the tabs. The floating button opens goal creation, the
 * ad button shows a preloaded interstitial, and the menu item opens the privacy policy in a
 * viewer.
 */
package com.galvavik.newyear.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.galvavik.newyear.R;
import com.galvavik.newyear.databinding.MainBinding;
import com.galvavik.newyear.ui.adapter.MainPagerAdapter;


public final class MainActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate, and the tab listener and initAds read it afterwards, so nothing
     * may touch it earlier.
     */
    public MainBinding mBinding;

    public final MainBinding getMBinding() {
        return mBinding;
    }

    /**
     * Created in initAds and reloaded after each close; the ad button reads it.
     */
    private InterstitialAd mInterstitialAd;

    private final void launchCreateGoal() {
        Intent intent = CreateGoalActivity.Companion.createIntent(this);
        startActivity(intent);
    }

    private final void openPrivacyPolicy() {
        Uri privacyUri = Uri.parse("https://privacy-policy.example/");
        Intent intent = new Intent("android.intent.action.VIEW", privacyUri);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainBinding mainBinding = MainBinding.inflate(getLayoutInflater());
        mBinding = mainBinding;

        setContentView(mainBinding.getRoot());

        setSupportActionBar(mBinding.toolbar);

        // Must follow the binding assignment, since it loads the banner through mBinding.adView.
        initAds();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ViewPager viewPager = mBinding.viewPager;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new MainPagerAdapter(supportFragmentManager));

        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        // Indexes 0 and 1 exist because setupWithViewPager built one tab per adapter page, and the
        // adapter reports two.
        TabLayout.Tab pending = mBinding.tabLayout.getTabAt(0);
        pending.setText(R.string.goals);
        pending.setIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_vector_pending));


        TabLayout.Tab accomplished = mBinding.tabLayout.getTabAt(1);
        accomplished.setText(R.string.finalized);
        accomplished.setIcon(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_vector_accomplished));


        Intent intent = getIntent();
        // Only the presence of the extra matters, not its value; it opens the second page, the one
        // labelled finalized.
        if (intent.hasExtra("view")) {
            ViewPager viewPager1 = mBinding.viewPager;
            viewPager1.setCurrentItem(1);
        }

        // Moves the pager to the tapped tab's position; reselecting or unselecting a tab needs no
        // action.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ViewPager viewPager = MainActivity.this.getMBinding().viewPager;
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        mBinding.btnViewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A click before the interstitial finishes loading, or while it is reloading after
                // a close, does nothing.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        mBinding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                launchCreateGoal();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returns true to consume the privacy item; other items go to the superclass.
        if (id == R.id.action_privacy) {
            openPrivacyPolicy();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private final void initAds() {
        MobileAds.initialize(this, AdInitListener.INSTANCE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mBinding.adView.loadAd(adRequest);

        // The interstitial is loaded once here so the first click can show it at once; its ad unit
        // comes from a string resource.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.HELP_DEV_ADS));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Reloads the interstitial once it has been closed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting a fresh ad after each close lets the ad button show another one
                // later.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

}
