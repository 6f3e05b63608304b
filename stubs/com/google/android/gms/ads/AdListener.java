/*
 * Stand-in for Google Mobile Ads' ad listener (com.google.android.gms.ads); see MobileAds.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
