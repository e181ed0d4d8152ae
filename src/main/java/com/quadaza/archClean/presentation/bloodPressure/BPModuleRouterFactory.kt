/*
 * Supplies a router that opens the blood pressure screen for a BPModule and declines every other
 * module. Each getRouter call returns a new stateless object, and the result of its handle method
 * tells the caller whether the request was taken.
 */
package com.quadaza.archClean.presentation.bloodPressure

import android.support.v4.app.FragmentActivity

import com.quadaza.presentationLayer.bloodPressure.BloodPressureActivity
import com.test.i_larin.onetrakrouter.BPModule
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName

class BPModuleRouterFactory(): ModuleRouterFactory {
    override fun getRouter(): IRouter {
        return object: IRouter{
            /**
             * Returns true only after starting BloodPressureActivity from the given activity. A
             * false return means nothing was launched.
             */
            override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
                if (modules is BPModule){
                    BloodPressureActivity.activityStart(activity)
                    return true
                } else {
                    return false
                }
            }

        }
    }
}
