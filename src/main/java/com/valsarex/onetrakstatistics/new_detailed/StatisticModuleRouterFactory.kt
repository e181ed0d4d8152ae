/*
 * Plugs the statistics module into the app's router: the router it returns opens the detailed
 * statistics screen for a DetailedStatisticModule request and declines every other module.
 */
package com.valsarex.onetrakstatistics.new_detailed

import android.support.v4.app.FragmentActivity
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivityModel
import com.test.i_larin.onetrakrouter.DetailedStatisticModule
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName

class StatisticModuleRouterFactory : ModuleRouterFactory {
    override fun getRouter(): IRouter = object : IRouter {
        override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
            // True only for DetailedStatisticModule, after opening the statistics on the category
            // its tag names.
            return when (modules) {
                is DetailedStatisticModule -> {
                    // Passes the current time, the category found by its enum name, and a null
                    // interval and division. For example, a tag named WATER opens WATER, while a
                    // tag name with no matching StatisticsModules constant makes valueOf throw
                    // IllegalArgumentException.
                    DetailedStatisticsActivity1.activityStart(activity, DetailedStatisticsActivityModel(
                            System.currentTimeMillis(), StatisticsModules.valueOf(modules.tag.name), null, null))
                    true
                }
                else -> false
            }
        }
    }
}
