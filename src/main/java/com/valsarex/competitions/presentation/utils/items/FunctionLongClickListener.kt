/*
 * Wraps a (View) -> Boolean function as a long-click listener; its result reports whether the
 * click was consumed.
 */
package com.valsarex.competitions.presentation.utils.items

import android.view.View

class FunctionLongClickListener(private val function: (View) -> Boolean): View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return function.invoke(view)
    }
}
