// Stand-in for Anko (org.jetbrains.anko): alert dialogs built with a small builder.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    fun setMessage(message: CharSequence) {
        builder.setMessage(message)
    }

    fun onCancelled(handler: (dialog: DialogInterface) -> Unit) {
        builder.setOnCancelListener { handler(it) }
    }

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): DialogInterface = builder.show()
}

/**
 * Takes no title, unlike Anko's alert, which has an optional title before init.
 */
fun Context.alert(message: CharSequence, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder {
    val builder = AlertBuilder(this)
    builder.setMessage(message)
    init?.invoke(builder)
    return builder
}

fun AlertBuilder.yesButton(handler: (dialog: DialogInterface) -> Unit) =
        positiveButton(android.R.string.yes, handler)
