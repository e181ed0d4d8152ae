/*
 * Saves a bitmap to a public picture file off the main thread and passes the resulting path, or
 * null on failure, to the view state through onFileSaved. Each save's subscription is handed to
 * ShareCS through addCS and cleared through clearCS when the presenter is destroyed. The file
 * writing itself is delegated to PublicPictureFileSaverImpl.
 */
package com.quadaza.valsarex.onetrakshare

import android.graphics.Bitmap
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
class SharePresenter : MvpPresenter<IShareView>(),IPublicPictureFileSaver,ShareICS {
    val TAG = "SharePresenter"

    private val publicPictureFileSaverImpl = PublicPictureFileSaverImpl()
    private val shareCS = ShareCS()

    override fun onDestroy() {
        // Clearing runs before super.onDestroy, so pending saves are released while the presenter
        // still exists.
        clearCS()
        super.onDestroy()
    }

    fun saveBitmapToFile(bitmap: Bitmap, appName: String) {
        Log.d(TAG, "saveBitmapToFile: ")
        // saveBitmap runs on the io scheduler and onFileSaved runs on the main thread. A null
        // return from saveBitmap also reaches onFileSaved as null.
        addCS(Single.just(appName)
                .subscribeOn(Schedulers.io())
                .map { appName -> saveBitmap(bitmap, appName) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { t ->
                    t.printStackTrace()
                    viewState.onFileSaved(null)}
                .subscribe({ filePath ->
                    Log.d(TAG, "saveBitmapToFile: subscribe "+filePath)
                    viewState.onFileSaved(filePath) },
                        // the error is already reported in doOnError
                        { }))
    }

    override fun addCS(subscription: Subscription) {
        shareCS.addCS(subscription)
    }

    override fun clearCS() {
        shareCS.clearCS()
    }

    override fun saveBitmap(bitmap: Bitmap, appName: String): String? {
     return publicPictureFileSaverImpl.saveBitmap(bitmap, appName)
    }


}
