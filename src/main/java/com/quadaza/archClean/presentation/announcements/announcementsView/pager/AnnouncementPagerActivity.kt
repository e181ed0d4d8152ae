/*
 * Shows one announcement full-screen as swipeable pages, with a row of buttons built from its
 * actions. onCreate injects dependencies, reads the announcement id from the launching intent and
 * asks the presenter for the pager model. The presenter answers through showPager, which installs
 * the adapter, restores the page, builds the buttons and marks the announcement read. Two values
 * survive recreation: the page index is saved under CURRENT_PAGE_ARG in the state bundle, and the
 * resolved id is written back into the intent.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.example.ekonobeeva.anouncementsstructure.structure.Action
import com.quadaza.archClean.di.DI
import com.quadaza.archClean.di.announcement.AnnouncementModule
import com.quadaza.archClean.presentation.announcements.announcementsView.AnnouncePagerPresenter
import com.quadaza.archClean.presentation.announcements.announcementsView.model.ActionType
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.quadaza.archClean.presentation.announcements.router.RouterOfAnnouncements
import com.quadaza.rxble.connection.context
import com.quadaza.ui.activity.WebViewActivity
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import javax.inject.Inject

class AnnouncementPagerActivity : MvpAppCompatActivity(), IAnnouncePagerView {

    /**
     * Filled twice by design: Dagger injects the instance, and Moxy takes that same object through
     * providePresenter.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: AnnouncePagerPresenter
    @ProvidePresenter
    fun providePresenter(): AnnouncePagerPresenter = presenter
    val TAG = "AnnouncementPagerActivity"

    private lateinit var pagerAdapter : ViewPagerAdapter
    /**
     * -1 means the id is not resolved yet; getAnnounceId reads the intent only while this is
     * negative.
     */
    private var announceId : Long = -1
    /**
     * Stays -1 on a fresh start; ViewPager clamps a negative currentItem to 0, so the first page
     * shows.
     */
    private var lastPagePosition = -1
    companion object {
        const val ANNOUNCEMENT_ID_ARG : String = "arg:announcementId"
        const val CURRENT_PAGE_ARG : String = "arg:currentPage"
        val TAG: String = "AnnouncementPagerActivity"

        /**
         * Example: activityStart(ctx, 42) launches this screen with 42L stored under
         * ANNOUNCEMENT_ID_ARG.
         */
        fun activityStart(context: Context, announcementId: Long) {
            context.startActivity<AnnouncementPagerActivity>(
                    ANNOUNCEMENT_ID_ARG to announcementId)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because the Moxy base class calls providePresenter there
        // and the lateinit presenter would otherwise be unset.
        DI.getInstance().componentManager().appComponent().plus(AnnouncementModule()).injectAnnouncmentPager(this)
        super.onCreate(savedInstanceState)
        // Restores the page index written by onSaveInstanceState; getInt yields 0 if the key is
        // absent.
        savedInstanceState?.apply {
            lastPagePosition = getInt(CURRENT_PAGE_ARG)
        }
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.fragment_announcement_pager)


        // The id has to be resolved before the presenter request; a missing extra makes it 0.
        getAnnounceId()
        presenter.getPagerModel(announceId)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val viewPager = findViewById<ViewPager>(R.id.announcement_pager_view_pager)
        // The second argument keeps the dot tabs refreshing when the adapter changes, which
        // matters because the adapter is only set later in showPager.
        tabLayout.setupWithViewPager(viewPager, true)
    }

    /**
     * May run again when Moxy replays the stored command after recreation, so it rebuilds the
     * adapter and buttons each time.
     */
    override fun showPager(pagerModel: PagerModel) {
        pagerAdapter = ViewPagerAdapter(supportFragmentManager, pagerModel,announceId)
        // The page count drives both the analytics value and the tab strip: 0 or 1 pages hides the
        // dots, while 3 pages shows them.
        val count = pagerModel.content.announcePages.count()
        ValsarexAnalytics.send(EventAnalytics.TAP_LIST_ITEM_FIRST_SLIDE_MESSAGES, EventKeys.COUNT, count.toString())
        findViewById<ViewPager>(R.id.announcement_pager_view_pager).adapter = pagerAdapter
        // Applied after the adapter is set, so the restored index refers to the new pages.
        findViewById<ViewPager>(R.id.announcement_pager_view_pager).currentItem = lastPagePosition
        addAllButtons(pagerModel.content.actions)
        // The model's id replaces the intent value, and storing it in the intent keeps it for a
        // recreated activity.
        announceId = pagerModel.id
        intent.putExtra(ANNOUNCEMENT_ID_ARG, announceId)
        // Runs on every showPager call, including replays.
        presenter.setAnnounceRead(announceId)
        if(count<=1)
            findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
        else
            findViewById<TabLayout>(R.id.tab_layout).visibility = View.VISIBLE
    }

    /**
     * Falls back to 0 when the intent has no ANNOUNCEMENT_ID_ARG extra.
     */
    private fun getAnnounceId() {
        if(this.announceId<0) {
            this.announceId = intent.getLongExtra(ANNOUNCEMENT_ID_ARG, 0)
        }
    }

   /**
    * Clears the old buttons first so that a repeated showPager does not duplicate them, then adds
    * one button per action in list order.
    */
   private fun addAllButtons(mutableList: List<Action>) {
       with(findViewById<LinearLayout>(R.id.button_layout)){
           removeAllViewsInLayout()
       }
       mutableList.forEach {  findViewById<LinearLayout>(R.id.button_layout)
            .addView(mapListeners(it))
       }
   }

    private fun mapListeners(action: Action): Button {
        val inflater = context?.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        // Inflated with a null parent, so layout_ attributes on the root of my_button are not
        // applied and addView supplies default params.
        val b = inflater.inflate(
                R.layout.my_button,
                null
        ) as Button

        b.text = action.text

        // The action's type decides what a click does; every branch either routes, opens a link or
        // closes the screen.
        b.setOnClickListener {
            when(action.actionType){
                ActionType.MODULE->{
                    // When no ModuleTag has this moduleName the click ends here,
                    // so nothing is sent or opened.
                    when(ModuleTag.values().firstOrNull { it.moduleName == action.textRef } ?: return@setOnClickListener){
                        ModuleTag.BLOOD_PRESSURE->{
                            ValsarexAnalytics.send(EventAnalytics.MessagePressureButton)
                        }
                        ModuleTag.DISTANCE->{
                            ValsarexAnalytics.send(EventAnalytics.MessageDistanceButton)
                        }
                        ModuleTag.SMART_ALARM-> {
                            ValsarexAnalytics.send(EventAnalytics.MessageSmartAlarmButton)
                        }
                        ModuleTag.WEIGHT->{
                            ValsarexAnalytics.send(EventAnalytics.MessageWeightButton)
                        }
                        ModuleTag.PULSE->{
                            ValsarexAnalytics.send(EventAnalytics.MessagePulseButton)
                        }
                        ModuleTag.GOALS->{
                            ValsarexAnalytics.send(EventAnalytics.MessageGoalsButton)
                        }
                        ModuleTag.DAILY_STAT->{

                            ValsarexAnalytics.send(EventAnalytics.MessageStatDayButton)
                        }
                        ModuleTag.DETAIL_STAT->{
                            ValsarexAnalytics.send(EventAnalytics.MessageStatDetailButton)
                        }
                        ModuleTag.GLOBAL_STAT->{
                            ValsarexAnalytics.send(EventAnalytics.MessageStatGlobalButton)
                        }
                        ModuleTag.ALARMS->{
                            ValsarexAnalytics.send(EventAnalytics.MessageAlarmsButton)
                        }
                        ModuleTag.SETTINGS->{
                            ValsarexAnalytics.send(EventAnalytics.MessageSettingsButton)
                        }
                        ModuleTag.PROFILE->{
                            ValsarexAnalytics.send(EventAnalytics.MessageProfileButton)
                        }
                        ModuleTag.GLUCOSE->{
                            ValsarexAnalytics.send(EventAnalytics.MessageGlucoseButton)
                        }
                        ModuleTag.COMPETITION_INVITE->{
                            ValsarexAnalytics.send(EventAnalytics.MessageCompetitionButton)
                        }
                        ModuleTag.COMPETITION->{
                            ValsarexAnalytics.send(EventAnalytics.MessageCompetitionInviteButton)
                        }
                        ModuleTag.MY_TRAK->{
                            ValsarexAnalytics.send(EventAnalytics.MessageMytrakButton)
                        }
                        ModuleTag.STEPS->{
                            ValsarexAnalytics.send(EventAnalytics.MessageStepsButton)
                        }
                        ModuleTag.CALORIES_BALANCE->{
                            ValsarexAnalytics.send(EventAnalytics.MessageCalBallanceButton)
                        }
                        ModuleTag.CALORIES_DAYLY_BURN->{
                            ValsarexAnalytics.send(EventAnalytics.MessageCalBurnButton)
                        }
                        ModuleTag.FOOD_CONSUMED_CALORIES->{
                            ValsarexAnalytics.send(EventAnalytics.MessageCalConsButton)
                        }
                        ModuleTag.SLEEP->{
                            ValsarexAnalytics.send(EventAnalytics.MessageSleepButton)
                        }
                        ModuleTag.WATER->{
                            ValsarexAnalytics.send(EventAnalytics.MessageWaterButton)
                        }
                        ModuleTag.EXERCISE_CATALOG_ACTIVITY->{
                            ValsarexAnalytics.send(EventAnalytics.MessageExerciseCatalogActivityButton)
                        }
                        // MESSAGES sends no analytics event but is still routed below.
                        ModuleTag.MESSAGES->{}
                    }
                    // Open the module whose name matches the action reference
                    RouterOfAnnouncements().activityStart(this, ModuleTag.values().first { it.moduleName == action.textRef })
                }
                ActionType.WEBVIEW_REF->{
                    // Opens textRef inside the app's web view screen.
                    WebViewActivity.activityStart(context,action.textRef)
                }
                ActionType.APPLICATION_REF->{
                    // Hands textRef to anko's browse, which opens it outside the app; a null
                    // reference does nothing.
                    action.textRef?.let { it1 -> browse(it1) }
                }
                // Both dismiss types simply close the screen without sending analytics.
                ActionType.DISMISS->finish()
                ActionType.DISMISS_DEFAULT->finish()
            }
        }
        return b

    }


    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)

        // Reads the pager's current item so that onCreate can put it back into lastPagePosition.
        val pagerPosition = findViewById<ViewPager>(R.id.announcement_pager_view_pager).currentItem

        outState?.putInt(CURRENT_PAGE_ARG, pagerPosition)
    }
}
