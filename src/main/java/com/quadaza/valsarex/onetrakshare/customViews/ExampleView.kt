/*
 * A minimal BaseView subclass in which both the normal and the photo layouts are
 * R.layout.example_view. Neither fill method touches the inflated view, so every style shows that
 * layout unchanged.
 */
package com.quadaza.valsarex.onetrakshare.customViews

import android.content.Context
import android.view.View
import com.quadaza.valsarex.onetrakshare.R
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.quadaza.valsarex.onetrakshare.core.IModel

class ExampleView(context: Context) : BaseView<IModel>(context) {

    override val photoLayout: Int
        get() = R.layout.example_view

    override val layout: Int
        get() = R.layout.example_view

    override fun invalidateContentView(v: View) {

    }

    override fun invalidateContentPhotoView(v: View) {

    }


}
