/*
 * Runs provider requests in two ways: asynchronously through an AsyncCursorLoader that reports to
 * a callback, or synchronously by passing a Loader to SqlUtils.run and returning its cursor.
 */
package com.quadaza.dataLayer.storage.api.sqLite;

import android.database.Cursor;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.AsyncCursorLoader;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.utils.SqlUtils;

import timber.log.Timber;

public class QuadaZaManagerLoader {

    /**
     * The log line calls id.name(), so a null id throws before any loader starts; results come
     * through the callback.
     */
    public static void submitProviderRequest(Enum id, ICursorLoaderCallback callback) {
        Timber.tag("ManagerLoader").i("submitProviderRequest with id=" + id.name() + " with async process");
        new AsyncCursorLoader(id, callback).start();
    }

    // query  synchronious loader data request
    public static Cursor submitProviderRequest(Loader loader) {
        // Blocks the caller until SqlUtils returns the cursor.
        return SqlUtils.run(loader);
    }
}
