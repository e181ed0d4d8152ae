/*
 * Declares the screen-orientation view's operations: showing an orientation, a refresh indicator
 * and a warning.
 */
package com.quadaza.archClean.presentation.screenOrientation

import com.arellomobile.mvp.MvpView
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation

interface IScreenOrientationView: MvpView {
    fun show(type: BraceletScreenOrientation)
    fun showRefresh(show: Boolean)
    fun showWarning(show: Boolean)
}
