package com.quadaza.archClean.di

import android.support.v4.app.FragmentActivity

import com.quadaza.application.ValsaRexLifeConsts
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.presentationLayer.newpreferences.view.NewPreferencesFrg
import com.evvirel.irepository.base.IValsarexUtils

/**
 * Exposes application helpers through IValsarexUtils, so callers of the interface need not
 * reference the application classes.
 */
class ValsarexUtils : IValsarexUtils {

    // The file name is fixed, so every caller gets the same avatar path.
    override val userAvatarFilePath: String
        get() = ValsaRexLifeUtils.getFullFilePath("userAvatar.png")

    override fun sentEmailToTechSupport(activity: FragmentActivity) {
        NewPreferencesFrg.sentEmailToTechSupport(activity)
    }

    override val mediaURLPrefix: String
        get() = ValsaRexLifeConsts.getMediaURLPrefix()

}
