/*
 * Inflates activity_main and binds the ad view, the ad button, the floating button, the tabs, the
 * toolbar and the view pager. bind requires eight views in a fixed order and throws a
 * NullPointerException naming the first missing id. The app bar and a ConstraintLayout are checked
 * but not kept.
 */
package com.galvavik.newyear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galvavik.newyear.R;

public final class MainBinding

{
  private final CoordinatorLayout root;

  public final AdView adView;

  /**
   * Bound from the btnViewAd id.
   */
  public final Button btnViewAd;

  public final FloatingActionButton fab;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  /**
   * Bound from the vp_container id.
   */
  public final ViewPager viewPager;

  /**
   * appBar and relativeLayout are passed in only because bind requires them; they are not stored.
   */
  private MainBinding(CoordinatorLayout rootView, AdView adView,
      AppBarLayout appBar, Button btnViewAd,
      FloatingActionButton fab, ConstraintLayout relativeLayout,
      TabLayout tabLayout, Toolbar toolbar,
      ViewPager viewPager) {
    this.root = rootView;
    this.adView = adView;
    this.btnViewAd = btnViewAd;
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, which is allowed because attachToParent is false.
   */
  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    int id;
    missingId: {
      // The ad view is checked first, so if it is missing it is reported before any other missing
      // view.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnViewAd;
      Button btnViewAd = rootView.findViewById(id);
      if (btnViewAd == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // Assigning the generic findViewById result to a ConstraintLayout means a view with this id
      // of another type fails with a ClassCastException, not the missing-id error.
      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all eight lookups succeed.
      return new MainBinding((CoordinatorLayout) rootView, adView, appBar, btnViewAd, fab,
          relativeLayout, tabLayout, toolbar, viewPager);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
