/*
 * Writes a bitmap as a quality-100 JPEG into a folder named appName inside the shared Pictures
 * directory. saveBitmap gets a new empty file from getFile, whose name starts with a timestamp
 * from fileNameFromDate, then streams the compressed image into it. Any exception on the way, such
 * as failing to create the file, makes it return null instead of a path.
 */
package com.quadaza.valsarex.onetrakshare.photo.file_saver

import android.graphics.Bitmap
import android.os.Environment
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat

class PublicPictureFileSaverImpl : IPublicPictureFileSaver {
    val TAG = "PublicPictureFileSaver"

    override fun saveBitmap(bitmap: Bitmap, appName: String): String? {
        Log.d(TAG, "saveBitmap: ")
        var dest: FileOutputStream?
        var localFile: File?
        try {
            localFile = getFile(appName)
            dest = FileOutputStream(localFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, dest)
            dest.flush()
            dest.close()
            Log.d(TAG, "saveBitmap: end")

            return localFile?.absolutePath
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

    }

    private fun getFile(appName: String): File {
        Log.d(TAG, "getFile: ")
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName)

        // mkdirs also returns false when the folder already exists, so this only logs.
        if (!directory.mkdirs()) {
            Log.e(TAG, "Directory not created")
        }

        Log.d(TAG, "getFile: before creating file")
        // createTempFile adds random digits after the timestamp prefix, so two saves in the same
        // second get distinct names.
        val localFile = File.createTempFile(fileNameFromDate(), ".jpg", directory)
        Log.d(TAG, "getFile: after creating file")

        return localFile

    }

    private fun fileNameFromDate(): String {
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        return sdf.format(System.currentTimeMillis())
    }
}
