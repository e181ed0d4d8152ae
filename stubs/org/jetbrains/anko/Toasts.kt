// Stand-in for Anko (org.jetbrains.anko): long toast (ToastsKt.longToast from Java).
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.longToast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
    toast.show()
    return toast
}
