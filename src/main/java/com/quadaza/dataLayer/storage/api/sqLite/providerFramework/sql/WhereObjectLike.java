/*
 * Builds a LIKE condition whose right operand is quoted and escaped. Bit flags decide whether a %
 * wildcard is added before it, after it, or on both sides.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;

public class WhereObjectLike extends WhereObject {

    public static final int FLAG_LIKE_LEFT = 1;
    public static final int FLAG_LIKE_RIGHT = 2;

    /**
     * Turns the flag bits into a [left, right] boolean array in the order of intArray. For
     * example, flags 2 gives left false and right true. Bits other than 1 and 2 are ignored.
     */
    private static boolean[] parseRepeatFlags(int flags) {
        int[] intArray = new int[]{FLAG_LIKE_LEFT, FLAG_LIKE_RIGHT};
        boolean[] booleanArray = new boolean[intArray.length];
        for (int i = 0; i < booleanArray.length; i++) {
            booleanArray[i] = (intArray[i] & flags) == intArray[i];
        }
        return booleanArray;
    }

    /**
     * ORs the given flags together. setFlags(FLAG_LIKE_LEFT, FLAG_LIKE_RIGHT) returns 3, and a
     * call with no arguments returns 0, which adds no wildcards.
     */
    public static int setFlags(int...values) {
        int flags = 0;
        for(int flag : values) flags |= flag;
        return flags;
    }

    private final boolean[] wildcards;

    public WhereObjectLike(int flags, Object what, Object with) {
        super(what, with, " LIKE ");
        wildcards = parseRepeatFlags(flags);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(what.toString());
        builder.append(operator);
        builder.append("'");
        if(wildcards[0]) builder.append("%");
        // Single quotes are doubled so the value stays inside the SQL string literal. With flags
        // 3, what name and with O'Brien, the result is (name LIKE '%O''Brien%').
        builder.append(with.toString().replace("'", "''"));
        if(wildcards[1]) builder.append("%");
        builder.append("')");
        return builder.toString();
    }

}
