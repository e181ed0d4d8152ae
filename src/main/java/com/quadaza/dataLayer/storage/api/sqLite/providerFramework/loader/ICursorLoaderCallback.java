/*
 * Contract for AsyncCursorLoader: create supplies the query for an id, and done receives its
 * cursor.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader;

import android.database.Cursor;

public interface ICursorLoaderCallback {

    Loader create(Enum id);
    void done(Enum id, Cursor data);

}
