/*
 * Immutable pair of a Context and a content Uri, returned by a callback to describe a query. The
 * three-argument constructor puts a request's SQL text into the Uri as the KEY_RAW query
 * parameter. A null request leaves the Uri unchanged.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader;

import android.content.Context;
import android.net.Uri;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.ProviderRequestObject;

public final class Loader {

    public final Context context;
    public final Uri URI;

    public Loader(Context context, Uri URI) {
        this.context = context;
        this.URI = URI;
    }

    public Loader(Context context, Uri URI, ProviderRequestObject request) {
        this.context = context;
        // This reassigns the parameter, not the field, so the final field is still set exactly
        // once below.
        if(request != null) URI = URI.buildUpon().appendQueryParameter("KEY_RAW", request.toString()).build();
        this.URI = URI;
    }

}
