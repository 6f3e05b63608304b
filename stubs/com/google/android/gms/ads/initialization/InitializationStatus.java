/*
 * Stand-in for Google Mobile Ads' initialization status (com.google.android.gms.ads); see MobileAds.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
