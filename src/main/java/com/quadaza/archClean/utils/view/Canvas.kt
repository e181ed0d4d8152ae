/*
 * Gives the activity's display width in real pixels, including system decoration areas, as a
 * Double.
 */
package com.quadaza.archClean.utils.view

import android.app.Activity
import android.graphics.Point

fun Activity.screenWidth(): Double {
    val pointRealSize = Point()
    windowManager.defaultDisplay.getRealSize(pointRealSize)
    return pointRealSize.x.toDouble()
}
