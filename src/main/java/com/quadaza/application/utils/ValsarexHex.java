/*
 * Converts a byte array to hexadecimal characters, in lower or upper case, from a static digit
 * table. The class cannot be instantiated.
 */
package com.quadaza.application.utils;

/**
 * Hex encoding of byte arrays.
 */
public final class ValsarexHex {

    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    private ValsarexHex() {
    }

    /**
     * Two hex digits per byte, high nibble first, e.g. {0x1F} gives "1f" or "1F".
     */
    public static char[] encodeHex(byte[] data, boolean toLowerCase) {
        final char[] digits = toLowerCase ? DIGITS_LOWER : DIGITS_UPPER;
        // Two chars per byte, so an empty array gives an empty result, and a null array fails with
        // NullPointerException on data.length.
        final char[] out = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking first keeps the sign bit of a negative byte out of the index. For byte -1
            // (0xFF), 0xF0 & -1 is 0xF0, and shifting right by 4 gives 15, which is 'f'.
            out[j++] = digits[(0xF0 & data[i]) >>> 4];
            out[j++] = digits[0x0F & data[i]];
        }
        return out;
    }
}
