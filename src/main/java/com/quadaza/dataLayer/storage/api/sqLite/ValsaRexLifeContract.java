/*
 * Gives contract subclasses a content base URI parsed from a fixed authority and the application
 * package read from StoredData.
 */
package com.quadaza.dataLayer.storage.api.sqLite;

import android.net.Uri;

import com.quadaza.application.utils.StoredData;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaContract;

public abstract class ValsaRexLifeContract extends QuadaZaContract {

    protected static Uri getBaseContentURI() {
        return Uri.parse("content://com.talsanor.onetracklife");
    }

    protected static String getPackage() {
        // Read on every call, so it reflects the current StoredData value.
        return StoredData.getInstance().APP_PACKAGE;
    }
}
