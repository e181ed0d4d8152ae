/*
 * Defines six string constants, each beginning with a dot, that serve as keys for a day, a month,
 * a year, a minimum date, and negative and positive offsets from the current date.
 */
package com.obletix.app;

public class ValsaRexConsts {
    public static final String EXTRA_DAY = ".EXTRA_DAY";
    public static final String EXTRA_MONTH = ".EXTRA_MONTH";
    public static final String EXTRA_YEAR = ".EXTRA_YEAR";
    public static final String EXTRA_MIN_DATE = ".EXTRA_MIN_DATE";
    public static final String EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT = ".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT";
    public static final String EXTRA_MAX_POSITIVE_OFFSET_FROM_CURRENT = ".EXTRA_MAX_POSITIVE_OFFSET_FROM_CURRENT";
}
