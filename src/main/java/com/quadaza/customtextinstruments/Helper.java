/*
 * Process-wide cache of Typefaces, one per CustomTypeface constant and keyed by ordinal. initFonts
 * must run before getTypefaceByIndex, because the map is null until then.
 */
package com.quadaza.customtextinstruments;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.SparseArray;

public class Helper {

    private static SparseArray<Typeface> mapFonts;

    public static Typeface getTypefaceByIndex(int typefaceIndex) {
        // SparseArray.get returns null for a key with no entry, such as -1.
        return mapFonts.get(typefaceIndex);
    }

    public static void initFonts(Context context) {
        // The null check makes only the first call load the fonts from assets.
        if (mapFonts == null) {
            mapFonts = new SparseArray<>();

            AssetManager am = context.getAssets();

            for (CustomTypeface customTypeface : CustomTypeface.values()) {
                mapFonts.put(customTypeface.ordinal(), Typeface.createFromAsset(am, customTypeface.getPath()));
            }
        }
    }
}
