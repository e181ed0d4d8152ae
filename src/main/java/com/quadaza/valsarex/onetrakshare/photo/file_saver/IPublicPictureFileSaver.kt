/*
 * Declares saving a bitmap under an app name, returning a nullable path.
 */
package com.quadaza.valsarex.onetrakshare.photo.file_saver

import android.graphics.Bitmap

interface IPublicPictureFileSaver {
    fun saveBitmap(bitmap: Bitmap, appName: String): String?
}
