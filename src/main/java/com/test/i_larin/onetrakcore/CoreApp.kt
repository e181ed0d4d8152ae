/*
 * Holds the application context passed to init; reading context before init throws
 * UninitializedPropertyAccessException.
 */
package com.test.i_larin.onetrakcore

import android.annotation.SuppressLint
import android.content.Context

object CoreApp {

    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    fun init(context: Context) {
        CoreApp.context = context
    }
}
