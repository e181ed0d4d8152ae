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

    override fun getUserAvatarFilePath(): String {
        // The file name is fixed, so every caller gets the same avatar path.
        return ValsaRexLifeUtils.getFullFilePath("userAvatar.png")
    }

    override fun sentEmailToTechSupport(activity: FragmentActivity) {
        NewPreferencesFrg.sentEmailToTechSupport(activity)
    }

    override fun getMediaURLPrefix(): String {
        return ValsaRexLifeConsts.getMediaURLPrefix()
    }

}
