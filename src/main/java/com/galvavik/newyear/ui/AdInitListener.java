/*
 * Supplies one shared, stateless listener that the main screen passes to the ads SDK
 * initialization call. Its only callback has an empty body.
 */
package com.galvavik.newyear.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Ignores the result of the ads initialization.
final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
