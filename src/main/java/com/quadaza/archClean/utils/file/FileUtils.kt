/*
 * Compresses a bitmap to JPEG at quality 20 of 100 and returns the encoded bytes from memory.
 */
package com.quadaza.archClean.utils.file

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

object FileUtils {
    fun getBytesFromBitmap(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream)
        return stream.toByteArray()
    }
}
