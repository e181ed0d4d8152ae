/*
 * Implements IPhotoView as the presenter's view state: each call becomes a command object that is
 * recorded and then forwarded to every attached view.
 */
package com.quadaza.valsarex.onetrakshare.photo

import android.graphics.Bitmap
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `IPhotoView$$State` : MvpViewState<IPhotoView>(), IPhotoView {

    override fun showLatestPhoto(bitmap: Bitmap?) {
        val command = ShowLatestPhotoCommand(bitmap)
        // The command is recorded before the attached-view check, so when no view is attached the
        // method returns but the command is still kept for views that attach later.
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showLatestPhoto(bitmap)
        }

        mViewCommands.afterApply(command)
    }

    override fun onBitmapSaved(filePath: String?) {
        val command = OnBitmapSavedCommand(filePath)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.onBitmapSaved(filePath)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Uses AddToEndStrategy, so every showLatestPhoto call is queued and replayed in order to a
     * view that attaches later.
     */
    inner class ShowLatestPhotoCommand internal constructor(val bitmap: Bitmap?):
            ViewCommand<IPhotoView>("showLatestPhoto", AddToEndStrategy::class.java) {

        override fun apply(view: IPhotoView) {
            view.showLatestPhoto(bitmap)
        }
    }

    /**
     * Uses AddToEndSingleStrategy, so a new save result replaces any earlier one in the queue and
     * only the latest path is replayed.
     */
    inner class OnBitmapSavedCommand internal constructor(val filePath: String?):
            ViewCommand<IPhotoView>("onBitmapSaved", AddToEndSingleStrategy::class.java) {

        override fun apply(view: IPhotoView) {
            view.onBitmapSaved(filePath)
        }
    }
}
