/*
 * The contract for handling a ModulesName within a FragmentActivity, giving a Boolean result to
 * the caller.
 */
package com.test.i_larin.onetrakrouter

import android.support.v4.app.FragmentActivity

interface IRouter {
    fun handle(activity: FragmentActivity, modules : ModulesName) :Boolean
}
