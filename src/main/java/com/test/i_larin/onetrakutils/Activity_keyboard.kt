/*
 * Hides the soft keyboard for this Activity. When nothing has focus, it passes the window token of
 * a new, unattached View instead.
 */
package com.test.i_larin.onetrakutils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard(){
    val imm : InputMethodManager  = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view : View = this.getCurrentFocus() ?: View(this)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
