/*
 * Supplies the suffix that sendShare appends to a Section description; the longest pairing,
 * NutrientsConsumed with SharingPhotoGalleryTap, gives a 39-character event name.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.support.annotation.NonNull
import android.support.annotation.Size

enum class ShareEvent(
    @NonNull
    @Size(max = 40, min = 1)
    val description:String
) {
    TAP_DARK_SCHEME_SHARING("SharingDarkSchemeTap"),
    TAP_LIGHT_SCHEME_SHARING("SharingLightSchemeTap"),

    TAP_PHOTO_SHARING("SharingPhotoTap"),
    TAP_SHUTTER_BTN_SHARING("SharingShutterBtnTap"),
    TAP_PHOTO_GALLERY_SHARING("SharingPhotoGalleryTap"),
    TAP_SHARE_BTN_SHARING("SharingShareBtnTap"),
    TAP_SLEEP_MODE_SLEEP_MON("SleepMonSleepModeTap"),
    SHARING_BTN_TAP("SharingBtnTap");
}
