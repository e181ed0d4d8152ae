/*
 * Holds an app-wide Context, set by init before any read of context, and a SparseArray of
 * typefaces looked up by integer id.
 */
package com.obletix

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray

object DesignApp {

    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context

    var mapFonts = SparseArray<Typeface>()

    fun getTypefaceByIndex(id: Int): Typeface{
        return mapFonts[id]
    }

    fun init(context: Context) {
        DesignApp.context = context
    }

}
