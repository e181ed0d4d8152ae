/*
 * Supplies a router that handles only SleepModule requests: it opens the sleep screen from the
 * given activity and returns true, and returns false for every other module, leaving that request
 * unhandled.
 */
package com.quadaza.archClean.presentation.sleep

import android.support.v4.app.FragmentActivity
import com.quadaza.archClean.presentation.sleep.view.SleepActivity
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName
import com.test.i_larin.onetrakrouter.SleepModule

class SleepModuleRouterFactory : ModuleRouterFactory {
    /**
     * Each getRouter call builds a new stateless router object.
     */
    override fun getRouter(): IRouter = object : IRouter {
        override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
            return when (modules) {
                is SleepModule -> {
                    SleepActivity.activityStart(activity)
                    true
                }
                else -> false
            }
        }
    }
}
