/*
 * Stand-in for Google Mobile Ads' banner (com.google.android.gms.ads); see MobileAds. An empty
 * view: the stand-in shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
