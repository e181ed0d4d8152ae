/*
 * Describes a table of key/value hash pairs and builds a URI that looks up one value by its key,
 * referencing columns in table-qualified form through fullName().
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class Hashes_v1_Contract extends ValsaRexLifeContract {
    public static final String PATH="Hashes_v1_Contract";
    /**
     * HASH_KEY is the column passed to createUrl as the third argument. The lookup never checks
     * IS_ACTIVE, so inactive pairs match too.
     */
    public enum Contract {
        HASH_KEY,
        HASH_VALUE,
        CHANGED,
        IS_ACTIVE;
        public String fullName(){return PATH+"."+name();}
    }

    public static Uri buildUri(String placename) {
        return getContentURI().buildUpon().appendPath(placename).build();
    }


    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.HASH_KEY.name());
    }


    public static Uri getContentURI() {
        return getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    /**
     * Selects only HASH_VALUE by exact key match; for example, the key a'b is written as 'a''b'. A
     * null key is concatenated as the text null, so the query compares against the string 'null'.
     */
    public static Uri getHashValue(String key){
        // escape quotes so the key stays inside the SQL string literal
        String escapedKey = key == null ? null : key.replace("'", "''");
        String query = "SELECT "+Contract.HASH_VALUE.fullName() +
                " " +
                " FROM " + PATH +
                "  WHERE " +
                Contract.HASH_KEY.fullName() + " = '" + escapedKey+"'";
        return getContentURI().buildUpon().appendQueryParameter("KEY_RAW", query).build();
    }
}
