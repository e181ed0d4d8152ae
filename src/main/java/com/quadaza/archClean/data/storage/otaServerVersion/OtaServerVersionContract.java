/*
 * Static helpers that name a provider table and build its URIs. PATH is the class's simple name,
 * so renaming the class changes the path segment used in every URI built here.
 */
package com.quadaza.archClean.data.storage.otaServerVersion;

import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;

public class OtaServerVersionContract extends ValsaRexLifeContract {
    private static final String TAG = "WeightValuesContract";
    public static final String PATH = OtaServerVersionContract.class.getSimpleName();

    public enum Contract {
        BEHAVIOR_ID,
        VERSION_NAME
    }

    public static Uri buildUri(String id) {
        return getContentURI().buildUpon().appendPath(id).build();
    }

    public static Uri getContentURI() {
        return ValsaRexLifeContract.getBaseContentURI().buildUpon().appendPath(PATH).build();
    }

    public static String createUrl() {
        return createUrl(PATH, Contract.values(), Contract.BEHAVIOR_ID.name());
    }

    public static Uri getOtaVersion() {
        // getOtaVersion runs no query itself: it puts a raw SELECT of every row of PATH into the
        // KEY_RAW query parameter of the content URI, and the provider runs it.
        String rawQuery = "  SELECT * from " + PATH;
        Uri baseUri = getContentURI();
        return baseUri.buildUpon()
                .appendQueryParameter("KEY_RAW", rawQuery)
                .build();
    }
}
