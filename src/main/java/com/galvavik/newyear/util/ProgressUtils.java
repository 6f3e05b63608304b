/*
 * Turn progress against a total into a whole percentage capped at 100.
 */
package com.galvavik.newyear.util;

public final class ProgressUtils {

    /**
     * Example: 30 of 40 gives 75, while 50 of 40 gives 125, capped to 100. Fractions are
     * truncated, not rounded.
     */
    public static final int computePercent(double progress, float total) {
        int porcentaje = (int)((progress * 100) / total);
        return porcentaje < 100 ? porcentaje : 100;
    }

    public static final int computePercentFloat(float progress, float total) {
        int porcentaje = (int)((progress * 100) / total);
        return porcentaje < 100 ? porcentaje : 100;
    }
}
