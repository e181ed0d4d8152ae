/*
 * Static helpers that write lists into provider SQL text and run a Loader's query through the
 * ContentResolver. The private constructor prevents instances.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.utils;

import android.database.Cursor;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.util.List;

/**
 * Helpers for building provider request SQL and running a loader's query.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * Appends the items' text in order, separated by ", " when withComma is set, else joined as
     * they are (join clauses carry their own leading space).
     */
    public static void compileList(StringBuilder builder, List<Object> items, boolean withComma) {
        // Each item goes through toString(), so a null item throws NullPointerException. For
        // example, ["a", "b"] gives "a, b" with withComma and "ab" without it. An empty list
        // appends nothing.
        for (int i = 0; i < items.size(); i++) {
            if (i > 0 && withComma) {
                builder.append(", ");
            }
            builder.append(items.get(i).toString());
        }
    }

    /**
     * Items are always comma-separated and appended as they are, so a null item appends the text
     * "null".
     */
    public static void compileListString(StringBuilder builder, List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(items.get(i));
        }
    }

    /**
     * Queries the provider with the loader's URI (which may carry a raw request); null when the
     * provider gives no cursor.
     */
    public static Cursor run(Loader loader) {
        // No projection, selection, arguments or sort order is passed, so the URI alone decides
        // what the provider returns.
        return loader.context.getContentResolver().query(loader.URI, null, null, null, null);
    }
}
