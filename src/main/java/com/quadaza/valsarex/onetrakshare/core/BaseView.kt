/*
 * A frame layout that holds one model and exactly one inflated child. Each show*Style call drops
 * the current child, inflates a layout under a chosen theme, and hands the new view to the
 * subclass to fill from mModel. setModel stores the model and then calls init, which shows the
 * light style, so content is built only after a model is set. getRes and getColor resolve
 * attributes against the theme chosen last.
 */
package com.quadaza.valsarex.onetrakshare.core

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.quadaza.valsarex.onetrakshare.R

abstract class BaseView<T>(context: Context?) : FrameLayout(context) {
    var mModel: T? = null
    /**
     * This is kept so that getRes and getColor read from the same style the current child was
     * inflated with.
     */
    private var currentTheme = R.style.LightTheme

    fun setModel(model: T) {
        mModel = model
        init()
    }

    fun init() {
        showLightStyle()
    }

    fun showLightStyle() {
        // Removing the views first keeps a single content child after repeated style switches.
        removeAllViews()
        currentTheme = R.style.LightTheme
        val view = View.inflate(ContextThemeWrapper(context, currentTheme), layout, null)
        addView(view)
        invalidateContentView(view)
    }


    fun showDarkStyle() {
        removeAllViews()
        currentTheme = R.style.DarkTheme
        val view = View.inflate(ContextThemeWrapper(context, currentTheme), layout, null)
        addView(view)
        invalidateContentView(view)
    }

    /**
     * Photo style reuses the dark theme but inflates photoLayout and fills it through
     * invalidateContentPhotoView.
     */
    fun showPhotoStyle() {
        removeAllViews()
        currentTheme = R.style.DarkTheme
        val view = View.inflate(ContextThemeWrapper(context, currentTheme), photoLayout, null)
        addView(view)
        invalidateContentPhotoView(view)
    }

    /*
    * get you custom resource with attr depends on theme current
    * */
    fun getRes(attr: Int): Int {
        // The TypedArray holds only the one requested attribute at index 0, and 0 is returned when
        // the theme does not define it.
        val ta = context.theme.obtainStyledAttributes(currentTheme, intArrayOf(attr))
        return ta.getResourceId(0, 0)
    }


    /*
    * get you custom resource with attr depends on theme current
    * */
    fun getColor(attr: Int): Int {
        val ta = context.theme.obtainStyledAttributes(currentTheme, intArrayOf(attr))
        return ta.getColor(0, 0)
    }


    abstract val layout: Int
    abstract val photoLayout: Int
    /*
    * fills the light/dark layout with the model
    * */
    abstract fun invalidateContentView(view: View)

    /*
    * for photostyle
    * */
    abstract fun invalidateContentPhotoView(view: View)



}
