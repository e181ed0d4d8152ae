/*
 * Opens a URL in a Custom Tab rather than an in-app WebView.
 */
package com.quadaza.archClean.utils;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.example.onboarding.R;

public class WebViewHelper {
  public static void openUrl(Context context, String url) {
    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
    // Tints the tab's toolbar with the app's bg color resource.
    intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.bg));
    intentBuilder.build().launchUrl(context, Uri.parse(url));
  }
}
