/*
 * Converts a dp value to whole pixels using the screen density, rounding to nearest.
 */
@file:JvmName("MockDialogPageModelKt")

package com.quadaza.archClean.presentation.scalesMockScreens.router

import android.content.Context

internal fun countDpInPixels(context: Context, dp: Int): Int {
    val scale = context.resources.displayMetrics.density
    // For example, density 1.5 and 10 dp gives 15.5, which truncates to 15.
    return (dp * scale + 0.5f).toInt()
}
