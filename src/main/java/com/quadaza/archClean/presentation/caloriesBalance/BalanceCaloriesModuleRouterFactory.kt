/*
 * Supplies a router that opens the calories balance screen when asked for a BalanceCaloriesModule
 * and refuses anything else. getRouter builds a fresh stateless handler on each call, so routers
 * from it need no shared setup or call order.
 */
package com.quadaza.archClean.presentation.caloriesBalance

import android.support.v4.app.FragmentActivity

import com.quadaza.archClean.presentation.caloriesBalance.views.CaloriesBalanceActivity
import com.test.i_larin.onetrakrouter.BalanceCaloriesModule
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName

class BalanceCaloriesModuleRouterFactory(): ModuleRouterFactory {
    override fun getRouter(): IRouter {
        return object: IRouter{
            /**
             * A false return leaves the activity untouched and launches nothing.
             */
            override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
                if (modules is BalanceCaloriesModule){
                    CaloriesBalanceActivity.activityStart(activity)
                    return true
                } else {
                    return false
                }
            }

        }
    }
}
