/*
 * Declares logging that takes only a name, with no parameters.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

interface FabricStub {
    fun logEvent(contentName: String)
}
