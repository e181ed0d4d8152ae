/*
 * Routes only a GlucoseModule request to GlucoseActivity, started from the given activity, and
 * reports that it handled the request; any other module returns false so that another router can
 * take it.
 */
package com.quadaza.archClean.presentation.glucose

import android.support.v4.app.FragmentActivity
import com.valsarex.mainfeatures.glucose.GlucoseActivity
import com.test.i_larin.onetrakrouter.GlucoseModule
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName

class GlucoseModuleRouterFactory(): ModuleRouterFactory {
    override fun getRouter(): IRouter {
        return object: IRouter{
            override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
                if (modules is GlucoseModule){
                    GlucoseActivity.activityStart(activity)
                    return true
                }
                return false
            }
        }
    }
}
