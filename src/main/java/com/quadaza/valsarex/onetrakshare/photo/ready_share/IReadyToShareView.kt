/*
 * View contract told the path of a saved file, which may be null.
 */
package com.quadaza.valsarex.onetrakshare.photo.ready_share

import com.arellomobile.mvp.MvpView

interface IReadyToShareView : MvpView {
    fun onSafeFile(filePath: String?)
}
