package com.galvavik.newyear.util;

/**
 * The parts that a [Date] is composed on.
 */
public enum DatePart {
    /**
     * Constants run year, month, day, and each number passed matches the constant's ordinal().
     */
    YEAR(0), MONTH(1), DAY(2);

    DatePart(int value) {
    }
}
