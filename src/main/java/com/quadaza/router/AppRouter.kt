/*
 * Routes a navigation request for a ModulesName by asking each feature module's router, in a fixed
 * order, whether it handles that name. The first router that returns true stops the search and
 * makes handle return true. If none accepts, handle returns false and the caller must deal with
 * the unhandled module.
 */
package com.quadaza.router

import android.support.v4.app.FragmentActivity
import com.quadaza.AppModuleRouterFactory
import com.quadaza.archClean.presentation.bloodPressure.BPModuleRouterFactory
import com.quadaza.archClean.presentation.caloriesBalance.BalanceCaloriesModuleRouterFactory
import com.quadaza.archClean.presentation.glucose.GlucoseModuleRouterFactory
import com.quadaza.archClean.presentation.sleep.SleepModuleRouterFactory
import com.quadaza.archClean.presentation.steps.StepsModuleRouterFactory
import com.quadaza.archClean.presentation.water.WaterModuleRouterFactory
import com.quadaza.archClean.presentation.weight.WeightModuleRouterFactory
import com.valsarex.onetrakstatistics.new_detailed.StatisticModuleRouterFactory
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName

class AppRouter: IRouter {
    override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
        // Order matters: if two module routers claim the same name, only the one earlier in
        // listModulesInfo runs.
        listModulesInfo.forEach {
            if (it.getRouter().handle(activity, modules)){
                return true
            }
        }
        return false
    }

    /**
     * The custom getter builds a new list of new factory instances on every access, so each handle
     * call works with fresh routers.
     */
    val listModulesInfo:List<ModuleRouterFactory> get() = listOf(
            WeightModuleRouterFactory(),
            SleepModuleRouterFactory(),
            BPModuleRouterFactory(),
            WaterModuleRouterFactory(),
            BalanceCaloriesModuleRouterFactory(),
            StepsModuleRouterFactory(),
            StatisticModuleRouterFactory(),
            GlucoseModuleRouterFactory(),
            AppModuleRouterFactory()
    )
}
