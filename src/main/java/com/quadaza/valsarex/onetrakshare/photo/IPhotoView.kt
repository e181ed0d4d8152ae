/*
 * Declares the two callbacks the photo presenter sends to its view; onBitmapSaved keeps only its
 * latest call for replay.
 */
package com.quadaza.valsarex.onetrakshare.photo

import android.graphics.Bitmap
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface IPhotoView : MvpView {
    fun showLatestPhoto(bitmap: Bitmap?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun onBitmapSaved(filePath: String?)
}
