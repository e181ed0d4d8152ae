/*
 * Routes to the weight screen: getRouter returns a new stateless IRouter on each call. Its handle
 * checks the requested module by type, starts WeightActivity from the given activity for the
 * weight module and returns true, and returns false otherwise.
 */
package com.quadaza.archClean.presentation.weight

import android.support.v4.app.FragmentActivity
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName
import com.test.i_larin.onetrakrouter.WeightModule

/**
 * Only the weight module is handled here; for any other module handle returns false and does
 * nothing.
 */
class WeightModuleRouterFactory(): ModuleRouterFactory {
    override fun getRouter(): IRouter {
        return object: IRouter{
            override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
                if (modules is WeightModule){
                    WeightActivity.activityStart(activity)
                    return true
                }
                return false
            }
        }
    }
}
