/*
 * Loads a thumbnail of the newest photo and saves captured images, each as an RxJava Single that
 * works on the io scheduler and reports to the view state on the main thread. Every subscription
 * is kept in a ShareCS and cleared in onDestroy, so results stop arriving once the presenter is
 * destroyed. Saving itself is delegated to PublicPictureFileSaverImpl.
 */
package com.quadaza.valsarex.onetrakshare.photo

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.valsarex.onetrakshare.photo.file_saver.IPublicPictureFileSaver
import com.quadaza.valsarex.onetrakshare.photo.file_saver.PublicPictureFileSaverImpl
import com.quadaza.valsarex.onetrakshare.utils.ShareCS
import com.quadaza.valsarex.onetrakshare.utils.ShareICS
import java.io.File
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@InjectViewState
class PhotoPresenter : MvpPresenter<IPhotoView>(), ShareICS, IPublicPictureFileSaver {
    private val shareCS = ShareCS()
    private val pictureFileSaver = PublicPictureFileSaverImpl()
    val TAG = "PhotoPresenter"

    override fun onDestroy() {
        clearCS()
        super.onDestroy()
    }

    fun getLatestPhotoMini(cursor: Cursor, dstWidth: Int, dstHeight: Int) {
        Log.d(TAG, "getTheLatestPhoto: ")

        val cS = Single.just(cursor)
                .subscribeOn(Schedulers.io())
                .map { cursor ->
                    var resultraw: Bitmap? = null
                    // The path is read from column 1 of the first row; an empty cursor or a
                    // missing file leaves the bitmap null, and the view then receives null.
                    if (cursor.columnCount > 0) {
                        if (cursor.moveToFirst()) {
                            val path = cursor.getString(1)
                            if (File(path).exists()) resultraw = BitmapFactory.decodeFile(path)
                        }
                    }
                    // The cursor is closed here on the io thread after reading, so callers must
                    // not reuse it.
                    cursor.close()


                    // A 4000 by 3000 image gives a 400 by 300 thumbnail; a side under 10 pixels
                    // becomes 0, which createScaledBitmap rejects, and that error reaches only the
                    // empty error handler.
                    val width = resultraw?.width ?: 0
                    val height = resultraw?.height ?: 0

                    var thumB: Bitmap? = null

                    // Thumbnail at a tenth of the original size
                    if (resultraw != null) thumB = Bitmap.createScaledBitmap(resultraw, width / 10, height / 10, true)
                    // The full-size bitmap is recycled once the thumbnail exists, freeing its
                    // memory.
                    resultraw?.recycle()

                    thumB
                }
                .doOnError {
                    it.printStackTrace()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        viewState.showLatestPhoto(it)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }, {})

        addCS(cS)
    }

    /**
     * Decoding and saving run on the io thread. The saved path, or null when nothing was saved, is
     * delivered on the main thread.
     */
    fun saveBitmapToFile(byteArray: ByteArray, appName: String) {
        val cS = Single.just(appName)
                .subscribeOn(Schedulers.io())
                .map{
                    val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    saveBitmap(bitmap, it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    it.printStackTrace()
                }
                .subscribe({
                    viewState.onBitmapSaved(it)
                }, {
                    // A failure in decoding or saving also reports null, the same result the view
                    // gets when nothing was saved.
                    viewState.onBitmapSaved(null)
                })
        addCS(cS)
    }


    override fun addCS(subscription: Subscription) {
        shareCS.addCS(subscription)
    }

    override fun clearCS() {
        shareCS.clearCS()
    }

    override fun saveBitmap(bitmap: Bitmap, appName: String): String? {
        return pictureFileSaver.saveBitmap(bitmap, appName)
    }
}
