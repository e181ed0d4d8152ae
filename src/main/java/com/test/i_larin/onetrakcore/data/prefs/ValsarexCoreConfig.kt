/*
 * Reading context before init throws UninitializedPropertyAccessException, and each later init
 * call replaces the stored context.
 */
package com.test.i_larin.onetrakcore.data.prefs

import android.annotation.SuppressLint
import android.content.Context

/**
 * The context the core preferences are read and written with; set once by the application.
 */
object ValsarexCoreConfig {

    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    fun init(context: Context) {
        ValsarexCoreConfig.context = context
    }
}
