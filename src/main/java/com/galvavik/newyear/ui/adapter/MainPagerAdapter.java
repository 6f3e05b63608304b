package com.galvavik.newyear.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.m;

import com.galvavik.newyear.ui.goals.GoalsFragment;

/**
 * Has two fixed pages, both GoalsFragment, told apart by the position given to newInstance.
 */
public final class MainPagerAdapter extends m {
    @Override
    public Fragment p(int position) {
        return GoalsFragment.Companion.newInstance(position);
    }

    @Override
    public int c() {
        // Must stay 2, because MainActivity configures tabs 0 and 1.
        return 2;
    }

    public MainPagerAdapter(i fm) {
        // 1: only the current fragment is resumed
        super(fm, 1);
    }
}
