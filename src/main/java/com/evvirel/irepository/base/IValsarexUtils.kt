/*
 * Bundles a support email action that needs a FragmentActivity with two plain string settings.
 */
package com.evvirel.irepository.base

import android.support.v4.app.FragmentActivity

interface IValsarexUtils {
    fun sentEmailToTechSupport (activity: FragmentActivity)
    val mediaURLPrefix: String
    val userAvatarFilePath: String
}
