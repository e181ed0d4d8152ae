/*
 * Contract for scaling a view up or down and cancelling the running animation.
 */
package com.quadaza.valsarex.onetrakshare.photo.animation

import android.view.View

interface IButtonAnimation {
    fun startIncrease(view: View)
    fun startDecrease(view: View)
    fun stopAnimation()
}
