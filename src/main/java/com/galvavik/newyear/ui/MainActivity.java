package com.galvavik.newyear.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.c_2;
import androidx.fragment.app.i;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.k;
import com.google.android.gms.ads.n;
import com.google.android.material.tabs.TabLayout;
import com.galvavik.newyear.R;
import com.galvavik.newyear.databinding.ActivityMainBinding;
import com.galvavik.newyear.ui.adapter.MainPagerAdapter;

import e.p.d.h;

/**
 * Main screen: toolbar, a two-page pager of goal lists with matching tabs, a banner ad, an
 * interstitial behind a button, and a button that opens goal creation.
 */
public final class MainActivity extends c_2 {
    public ActivityMainBinding mBinding;

    /**
     * The anonymous tab listener reaches the pager through this getter.
     */
    public final ActivityMainBinding getMBinding() {
        return mBinding;
    }

    /**
     * Created in initAds(), which onCreate runs before the ad button's listener that reads it is
     * attached.
     */
    private k mInterstitialAd;

    private final void launchCreateGoal() {
        Intent intent = com.galvavik.newyear.ui.CreateGoalActivity.Companion.newIntent(this);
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

        // mBinding must be set before initAds() and the tab setup, since both read it.
        ActivityMainBinding mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        mBinding = mainBinding;

        setContentView(mainBinding.getRoot());

        E(mBinding.toolbar);

        initAds();

        androidx.appcompat.app.e_2.A(true);

        ViewPager viewPager = mBinding.vpContainer;
        i supportFragmentManager = o();
        viewPager.setAdapter(new MainPagerAdapter(supportFragmentManager));

        // The adapter must be set first: setupWithViewPager builds one tab per page, so tabs 0 and
        // 1 exist only because MainPagerAdapter reports two pages.
        mBinding.tabLayout.setupWithViewPager(mBinding.vpContainer);

        // The title and icon are set here, after setup has created the tab.
        TabLayout.g pending = mBinding.tabLayout.w(0);
        h.c(pending);
        pending.q(R.string.goals);
        pending.o(androidx.core.content.a.f(MainActivity.this, R.drawable.ic_vector_pending));


        TabLayout.g accomplished = mBinding.tabLayout.w(1);
        h.c(accomplished);
        accomplished.q(R.string.finalized);
        accomplished.o(androidx.core.content.a.f(MainActivity.this, R.drawable.ic_vector_accomplished));


        // Only the presence of the "view" extra is checked, not its value; it opens the second
        // page (index 1).
        Intent intent = getIntent();
        if (intent.hasExtra("view")) {
            ViewPager viewPager1 = mBinding.vpContainer;
            viewPager1.setCurrentItem(1);
        }

        // Only c() acts: it moves the pager to the tab's index. The other two callbacks do
        // nothing.
        mBinding.tabLayout.c(new TabLayout.d_2() {

            @Override
            public void a(TabLayout.g tab) {
            }

            @Override
            public void b(TabLayout.g tab) {
            }

            @Override
            public void c(TabLayout.g tab) {
                ViewPager viewPager = MainActivity.this.getMBinding().vpContainer;
                h.c(tab);
                viewPager.setCurrentItem(tab.f());
            }
        });

        mBinding.btnViewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // When b() is false, the click does nothing.
                if (mInterstitialAd.b()) {
                    mInterstitialAd.i();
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
        // Returning true lets the inflated menu be shown.
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_privacy) {
            openPrivacyPolicy();
            return true;
        } else {
            // Every item other than the privacy entry is left to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Order matters: the interstitial must be created and given its unit id from HELP_DEV_ADS
     * before the first load and before the listener that loads again.
     */
    private final void initAds() {
        n.a(this, AdInitListener.INSTANCE);
        e_2 adRequest = new e_2.a()
                .d();
        mBinding.adView.b(adRequest);

        mInterstitialAd = new k(this);
        mInterstitialAd.f(getString(R.string.HELP_DEV_ADS));

        mInterstitialAd.c(new e_2.a().d());

        // Reloads the interstitial once it has been closed.
        mInterstitialAd.d(new com.google.android.gms.ads.c_2() {
            @Override
            public void E() {
                mInterstitialAd.c(new e_2.a().d());
            }
        });
    }

}
