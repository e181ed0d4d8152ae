/*
 * Four constants, STR, INT, LONG and BOOL, whose ordinals run 0 to 3 in declaration order.
 */
package com.test.i_larin.onetrakcore.data.prefs;

public enum PrefTypes {
    STR,
    INT,
    LONG,
    BOOL
}
