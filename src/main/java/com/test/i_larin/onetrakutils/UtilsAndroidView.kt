/*
 * Kotlin extensions that switch a View's visibility and update an EditText only when its text
 * differs.
 */
package com.test.i_larin.onetrakutils

import android.view.View
import android.widget.EditText

//visibility

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleIf(state: Boolean) {
    if (state) visible() else gone()
}

fun View.visibleOrInvisibleIf(state: Boolean) {
    if (state) visible() else invisible()
}

//EditText

fun EditText.setTextIfNotEqual(newText: String) {
    // Equal text skips setText; otherwise the caret is moved to the end.
    if (text.toString() != newText) {
        setText(newText)
        setSelection(newText.length)
    }
}
