/*
 * Shows a full-screen, paged onboarding walkthrough whose pages are chosen from an OnboardingType
 * or OnboardingSubType stored in the fragment arguments. onViewCreated reads that argument and
 * calls showScreen. showScreen either dismisses the dialog or replaces mSinglePages and calls
 * setupScreen, which rebuilds the indicator dots, the pager adapter and the buttons for page 0.
 * After that, onPageSelected keeps the dots, buttons and currentPageNumber in step. Page buttons
 * call back into this dialog as a ScreensDialog, and a result from an activity started with
 * ONBOARDING_REQUEST_CODE can advance the pages, close the dialog or switch to the final screen.
 */
package com.example.onboarding.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.example.onboarding.OnboardingSubType
import com.example.onboarding.OnboardingType
import com.example.onboarding.R
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible
import com.test.i_larin.onetrakutils.visibleOrInvisibleIf
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import kotlinx.android.synthetic.main.onboarding_dialog.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.support.v4.withArguments

class OnboardingDialog : DialogFragment(), ViewPager.OnPageChangeListener, ScreensDialog {

    /**
     * Index of the page on screen. initPointLayout resets it to 0 and onPageSelected updates it,
     * and the button listeners read it to pick the analytics event to send.
     */
    var currentPageNumber: Int = 0

    fun getUPDOWN_MARGIN(): Int = UPDOWN_MARGIN

    /**
     * Left and right margin of each indicator dot in dp, converted to pixels with dip; for
     * example, 9 dp at a density of 2.0 gives 18 px.
     */
    val SIDE_MARGIN = 9
    private var UPDOWN_MARGIN = 0

    /**
     * Runs from onDismiss before the framework dismissal; the default does nothing.
     */
    var onDismissAction: () -> Unit = {}

    /**
     * The long-press screens are the default until showScreen replaces them. setupScreen reads
     * element 0 of this list, so it must not be empty when setupScreen runs.
     */
    private var mSinglePages: List<OnboardingScreen> =
        OnboardingAllScreens.getLongPressScreens()

    override fun showScreen(onboardingType: OnboardingType) {
        // An inaccessible type closes the dialog without building any pages.
        if(!onboardingType.canAccess()){
            dismiss()
        }else{
            // A type with no branch here keeps the current list but still rebuilds the screen from
            // it.
            mSinglePages = when (onboardingType) {
                OnboardingType.FAST_ACCESS -> OnboardingAllScreens.getLongPressScreens()
                OnboardingType.SMART_ALARM -> OnboardingAllScreens.getSmartAlarmScreens()
                OnboardingType.SLEEP -> OnboardingAllScreens.getAutoSleepStartScreens()
                OnboardingType.PULSE -> OnboardingAllScreens.getPulseSettingsStartScreens()
                OnboardingType.WATER -> OnboardingAllScreens.getWaterScreens()
                OnboardingType.STEPS -> OnboardingAllScreens.getStepsScreens()
                OnboardingType.COMPETITIONS -> OnboardingAllScreens.getCompetitionsScreens()
                OnboardingType.FIRST_SETTING_FROM_EDUCATION -> OnboardingAllScreens.getFirstSettingFromEducationScreens()
                else -> mSinglePages
            }
            setupScreen()
        }
    }

    override fun showScreen(onboardingSubType: OnboardingSubType) {
        if(!onboardingSubType.canAccess()){
            dismiss()
        }else {
            // This when has no else branch, so it compiles only while it covers every
            // OnboardingSubType value; adding a subtype requires adding a branch here.
            mSinglePages = when (onboardingSubType) {
                OnboardingSubType.FOOD_CATALOG -> OnboardingAllScreens.getFoodCatalogScreens()
                OnboardingSubType.FOOD_CATALOG_CONTINUE -> OnboardingAllScreens.getFoodCatalogFromPushScreensContinue()
                OnboardingSubType.FOOD_CATALOG_FROM_PUSH -> OnboardingAllScreens.getFoodCatalogFromPushScreensStart()
                OnboardingSubType.FOOD_ADD -> OnboardingAllScreens.getFoodAddScreens()
                OnboardingSubType.FOOD_ADD_SUCCESS -> OnboardingAllScreens.getFoodAddSuccessScreens()
                OnboardingSubType.AUTO_SLIP_FINISH -> OnboardingAllScreens.getAutoSleepFinishScreens()
                OnboardingSubType.STATISTICS_OVERVIEW -> OnboardingAllScreens.getStatisticsScreens()
                OnboardingSubType.DETAILED_STATISTICS -> OnboardingAllScreens.getDetailedStatisticsScreens()
                OnboardingSubType.GLOBAL_STATISTICS -> OnboardingAllScreens.getGlobalStatisticsScreens()
                OnboardingSubType.DAILY_SUMMARY -> OnboardingAllScreens.getDailyStatisticsScreens()
                OnboardingSubType.FIRST_ONBOARDING -> OnboardingAllScreens.getFirstOnboardingScreens()
                OnboardingSubType.PULSE_SETTING_CONTINUE -> OnboardingAllScreens.getPulseSettingsContinueScreens()
                OnboardingSubType.FIRST_SETTINGS_NOT_FROM_EDUCATION -> OnboardingAllScreens.getFirstSettingNotFromEducationScreens()
            }
            setupScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen theme without a title bar; onResume also stretches the window to fill the
        // screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument holds either an OnboardingType or an OnboardingSubType
        (arguments?.getSerializable(ARG_TAG_TYPE) as? OnboardingType)?.let {
            showScreen(it)
        }
        (arguments?.getSerializable(ARG_TAG_TYPE) as? OnboardingSubType)?.let {
            showScreen(it)
        }
    }

    /**
     * Builds the dots before the adapter, because initPointLayout resets currentPageNumber to 0 to
     * match the new adapter's first page.
     */
    private fun setupScreen() {
        initPointLayout(mSinglePages.size)
        onboarding_dialog_viewPager.adapter =
            OnboardingPagerAdapter(
                activity as Context, mSinglePages
            )
        onboarding_dialog_viewPager.addOnPageChangeListener(this)
        onboarding_dialog_viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        // Setting the adapter does not trigger onPageSelected for the first page, so the buttons
        // for page 0 are set up directly here.
        setupButtons(mSinglePages[0])
    }

    override fun onResume() {
        super.onResume()
        // The dialog window is asserted non-null and sized here, after the dialog has been
        // created.
        dialog.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * Adds one ImageView dot per page, for example three dots for three pages. Whether the strip
     * is visible depends on pointsNumber > 1. With zero pages the loop range is empty.
     */
    private fun initPointLayout(pointsNumber: Int) {
        onboarding_dialog_pointsLinearLayout.removeAllViews()
        for (i in 0..pointsNumber - 1) {
            with(ImageView(activity)) {
                layoutParams = LinearLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT
                ).apply {
                    setMargins(
                        activity!!.dip(SIDE_MARGIN),
                        activity!!.dip(UPDOWN_MARGIN),
                        activity!!.dip(SIDE_MARGIN),
                        activity!!.dip(UPDOWN_MARGIN)
                    )
                }
                onboarding_dialog_pointsLinearLayout.addView(this)
            }
        }
        onboarding_dialog_pointsLinearLayout.visibleOrInvisibleIf(pointsNumber > 1)
        // Highlights the first dot, because a new adapter always starts at page 0.
        setActivePoint(0)
        currentPageNumber = 0
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps the dots, the buttons and currentPageNumber in step with the page the user swiped to.
     */
    override fun onPageSelected(position: Int) {
        setActivePoint(position)
        setupButtons(mSinglePages[position])
        currentPageNumber = position
    }

    /**
     * A text resource id of 0 means the page has no such button, so the button is hidden.
     */
    private fun setupButtons(page: OnboardingScreen) {
        if (page.leftBtnText == 0) {
            onboarding_dialog_btnLeft.gone()
        } else {
            onboarding_dialog_btnLeft.visible()
            onboarding_dialog_btnLeft.setText(page.leftBtnText)
            // The click action uses the page captured here, while the analytics event comes from
            // the page at currentPageNumber.
            onboarding_dialog_btnLeft.setOnClickListener {
                // The analytics event is optional and is sent before the action runs, since the
                // action may change pages or dismiss the dialog.
                mSinglePages[currentPageNumber].leftBtnAnaliticsEvent?.let { ValsarexAnalytics.send(it) }
                page.leftButtonAction(this)
            }
        }
        if (page.rightBtnText == 0) {
            onboarding_dialog_btnRight.gone()
        } else {
            onboarding_dialog_btnRight.visible()
            onboarding_dialog_btnRight.setText(page.rightBtnText)
            onboarding_dialog_btnRight.setOnClickListener {
                mSinglePages[currentPageNumber].rightBtnAnaliticsEvent?.let { ValsarexAnalytics.send(it) }
                page.rightButtonAction(this)
            }
        }
    }

    override fun showNextPage() {
        // Does nothing on the last page; for example, with 3 pages and currentItem 2 the page
        // stays the same.
        if (onboarding_dialog_viewPager.currentItem < mSinglePages.size - 1) {
            onboarding_dialog_viewPager.currentItem = onboarding_dialog_viewPager.currentItem + 1
        }
    }

    override fun showFinalScreen() {
        // Replaces the whole page list with the final screen and rebuilds the dots, adapter and
        // buttons from the start.
        mSinglePages = OnboardingAllScreens.getFinalScreen()
        setupScreen()
    }

    override fun getFragmentActivity(): FragmentActivity? {
        return activity
    }

    override fun close() {
        dismiss()
    }

    override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    private fun setActivePoint(position: Int) {
        // Gold marks the dot at position and every other dot is grey.
        for (i in 0..onboarding_dialog_pointsLinearLayout.childCount - 1) {
            (onboarding_dialog_pointsLinearLayout.getChildAt(i) as ImageView)
                .setImageResource(if (i == position) R.drawable.oval248gold
                else R.drawable.oval248grey)
        }
    }

    companion object {
        const val TAG = "OnboardingDialogTag"
        /**
         * Both newInstance overloads store their enum under this one key, and onViewCreated reads
         * it back with a safe cast to each type.
         */
        var ARG_TAG_TYPE = "ARG TAG TYPE"
            private set
        /**
         * Request code that onActivityResult accepts, paired with the ONBOARDING_RESULT_INTENT
         * extra holding an OnboardingResultAction.
         */
        const val ONBOARDING_REQUEST_CODE = 101
        const val ONBOARDING_RESULT_INTENT = "ONBOARDING_RESULT_INTENT"

        @JvmStatic
        fun newInstance(type: OnboardingType) =
            OnboardingDialog().withArguments(
                ARG_TAG_TYPE to type
            )

        @JvmStatic
        fun newInstance(type: OnboardingSubType) =
            OnboardingDialog().withArguments(
                ARG_TAG_TYPE to type
            )
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Runs the caller's callback before the framework dismissal.
        onDismissAction.invoke()
        super.onDismiss(dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with RESULT_OK and the matching request code are handled; a missing extra
        // or an extra of another type is ignored.
        if (requestCode == ONBOARDING_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            (data?.getSerializableExtra(ONBOARDING_RESULT_INTENT) as? OnboardingResultAction)?.let {
                when (it) {
                    OnboardingResultAction.CONTINUE_DIALOG -> showNextPage()
                    OnboardingResultAction.CLOSE_DIALOG -> dismiss()
                    OnboardingResultAction.SHOW_FINAL_SCREEN -> showFinalScreen()
                }
            }
    }
}
