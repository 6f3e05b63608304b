package com.galvavik.newyear.ui;

import com.google.android.gms.ads.y.b_2;
import com.google.android.gms.ads.y.c_2;

// Ignores the result of the ads initialization.
final class AdInitListener implements c_2 {
    /**
     * It holds no state, so one shared instance serves every call.
     */
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void a(b_2 initializationStatus) {
    }
}
