/*
 * Builds and saves the picture to share, away from the main thread. overlayBitmapAndSave runs the
 * crop callback on an io thread, draws the overlay on top of the crop and stores the result
 * through the file saver. It then reports the path, or null, to the view state on the main thread.
 * Subscriptions are kept until onDestroy clears them.
 */
package com.quadaza.valsarex.onetrakshare.photo.ready_share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.valsarex.onetrakshare.photo.file_saver.IPublicPictureFileSaver
import com.quadaza.valsarex.onetrakshare.photo.file_saver.PublicPictureFileSaverImpl
import com.quadaza.valsarex.onetrakshare.utils.ShareCS
import com.quadaza.valsarex.onetrakshare.utils.ShareICS

import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@InjectViewState
class ReadyToSharePresenter : MvpPresenter<IReadyToShareView>(), ShareICS, IPublicPictureFileSaver{
    val TAG = "ReadyToSharePresenter"
    /**
     * Keeps the subscriptions started here until clearCS runs in onDestroy.
     */
    private val shareCS = ShareCS()
    private val publicPictureFileSaverImpl = PublicPictureFileSaverImpl()



    fun overlayBitmapAndSave(
            croppedBitmapFunc: () -> Bitmap?,
            topLevelBitmap: Bitmap?,
            appName: String
    ) {
        val subscription = Single.just(appName)
                .subscribeOn(Schedulers.io())
                .map {
                    val croppedBitmap = croppedBitmapFunc()
                    // A null overlay saves the crop as it is, and a null crop maps to null, so the
                    // view receives null.
                    if (topLevelBitmap == null) {
                        croppedBitmap?.let { saveBitmap(it, appName) }
                    } else {
                        croppedBitmap?.let { overlayPhoto -> saveBitmap(overlay(overlayPhoto, topLevelBitmap), appName) }
                    }

                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    it.printStackTrace()
                }
                .subscribe({
                    viewState.onSafeFile(it)
                }, {
                    // After doOnError prints the error, the view still gets a callback with null
                    // and can hide its progress bar.
                    viewState.onSafeFile(null)
                })
        addCS(subscription)
    }

    // Draws bmp2 stretched to the size of bmp1 on top of bmp1
    private fun overlay(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
        Log.d(TAG, "overlay: " + Thread.currentThread().name)
        // The output takes the crop's size and config, so the crop sets the dimensions of the
        // saved picture.
        val bmOverlay = Bitmap.createBitmap(bmp1.width, bmp1.height, bmp1.config)
        val canvas = Canvas(bmOverlay)
        canvas.drawBitmap(bmp1, Matrix(), null)

        // For a 1080x1920 crop and a 540x960 overlay, both scales come out at 2.0; with unequal
        // ratios the overlay is stretched to cover the crop.
        val widthScale = bmp1.width * 1.0f / bmp2.width * 1.0f
        val heightScale = bmp1.height * 1.0f / bmp2.height * 1.0f

        val matrix = Matrix()
        matrix.setScale(widthScale, heightScale)
        canvas.drawBitmap(bmp2, matrix, null)
        return bmOverlay
    }

    override fun onDestroy() {
        // Clears the subscriptions before the presenter is destroyed.
        clearCS()
        super.onDestroy()
    }

    override fun addCS(subscription: Subscription) {
        shareCS.addCS(subscription)
    }

    override fun clearCS() {
        shareCS.clearCS()
    }

    override fun saveBitmap(bitmap: Bitmap, appName: String) = publicPictureFileSaverImpl.saveBitmap(bitmap, appName)
}
