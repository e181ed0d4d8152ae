// Stand-in for Anko (org.jetbrains.anko.support.v4): fragment arguments given as pairs.
package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    arguments = AnkoInternals.bundleOf(params)
    return this
}
