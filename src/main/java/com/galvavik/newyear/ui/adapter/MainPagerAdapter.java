/*
 * Supplies the two pages of the main pager; each page is a GoalsFragment created with its own
 * position, 0 or 1, so one fragment class serves both tabs.
 */
package com.galvavik.newyear.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galvavik.newyear.ui.goals.GoalsFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        return GoalsFragment.Companion.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public MainPagerAdapter(FragmentManager fm) {
        // 1: only the current fragment is resumed
        super(fm, 1);
    }
}
