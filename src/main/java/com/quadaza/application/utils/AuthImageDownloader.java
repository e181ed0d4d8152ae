/*
 * Extends Universal Image Loader's BaseImageDownloader so every image request opened through it
 * carries an Authorization header. The header value is the session string held in
 * ValsaRexLifePreferences at the moment the connection is created. Each request therefore picks up
 * the current session, not one captured earlier.
 */
package com.quadaza.application.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.quadaza.application.ValsaRexLifePreferences;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Image loader downloader that sends the user's server session with every image request, so images
 * behind the app's login load too.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    /**
     * The connect and read timeouts are in milliseconds and go unchanged to BaseImageDownloader.
     */
    public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        String session = ValsaRexLifePreferences.getSession();
        // Without a session (logged out) the request goes out as it is.
        if (session != null && !session.isEmpty()) {
            // The header is the raw session string, sent with no scheme prefix.
            connection.setRequestProperty("Authorization", session);
        }
        return connection;
    }
}
