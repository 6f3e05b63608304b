/*
 * Checks that ProgressUtils turns done over total into a whole percent, dropping the fraction (2
 * of 3 gives 66) and capping at 100.
 */
package com.galvavik.newyear.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgressUtilsTest {
    @Test
    public void percentIsTruncatedAndCappedAt100() {
        assertEquals(66, ProgressUtils.computePercent(2, 3));
        assertEquals(100, ProgressUtils.computePercent(5, 4));
        // A zero total gives 0 when nothing is done and 100 otherwise.
        assertEquals(0, ProgressUtils.computePercent(0, 0));
        assertEquals(100, ProgressUtils.computePercent(1, 0));
        assertEquals(66, ProgressUtils.computePercentFloat(2, 3));
        assertEquals(100, ProgressUtils.computePercentFloat(5, 4));
    }
}
