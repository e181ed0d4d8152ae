/*
 * Builds and shows a paged dialog for a module tag, using the pages and web link from the model
 * that MockDialogModelCreator returns. The companion holds the dialog currently shown, so each new
 * call dismisses it first.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import android.support.v4.app.FragmentActivity
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.quadaza.archClean.presentation.scalesMockScreens.viewPagerDialog.DialogViewPager
import com.quadaza.archClean.utils.WebViewHelper
import com.test.i_larin.onetrakutils.valsarex_analytics.CompetitionEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

class MockDialogCreator(val activity: FragmentActivity){

    /**
     * The more button opens the model's URL, and the ok button dismisses the stored dialog; for
     * COMPETITION, each button also sends its own analytics event.
     */
    fun showDialog(moduleTag: ModuleTag) {
        val model = MockDialogModelCreator(activity).getModel(moduleTag)

        // If no model exists for moduleTag, nothing is shown and any open dialog stays.
        model?.let { model ->
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
            dialog = DialogViewPager.newInstance(model.pages)
                .also {
                    it.onMoreButtonClick = {
                        if (moduleTag == ModuleTag.COMPETITION) {
                            ValsarexAnalytics.send(CompetitionEventAnalytics.DONT_HAVE_COMP_WHY)
                        }
                        WebViewHelper.openUrl(activity, model.urlForWebView)
                    }

                    it.onOkButtonClick = {
                        if (moduleTag == ModuleTag.COMPETITION) {
                            ValsarexAnalytics.send(CompetitionEventAnalytics.DONT_HAVE_COMP)
                        }
                        (dialog as DialogViewPager).dismiss()
                    }
                    it.show(activity.supportFragmentManager, "DialogViewPager")
                }

        }
    }

    /**
     * Returns the dialog without showing, storing or wiring its buttons; a missing model gives
     * null pages.
     */
    fun getNewDialog(moduleTag: ModuleTag): DialogViewPager {
        val model = MockDialogModelCreator(activity).getModel(moduleTag)

        return DialogViewPager.newInstance(model?.pages)
    }

    companion object {
        /**
         * Shared by every instance, so any creator replaces the dialog another one opened.
         */
        var dialog: DialogViewPager? = null
    }
}
