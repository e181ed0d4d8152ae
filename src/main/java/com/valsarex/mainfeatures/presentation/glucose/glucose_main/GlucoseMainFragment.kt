/*
 * Shows one day's glucose readings as a list and keeps a summary of them for sharing. The day
 * comes from the DateChanger, which starts from the offset repository and writes back to it. Each
 * load sends that day's millis to the presenter, which answers through show() or showDialog().
 * show() replaces the list contents and rebuilds glucoseCVModel, which the share menu item hands
 * to ShareActivity. Dependencies are injected in onCreate, and the detail dialog's delete and edit
 * callbacks are wired both when a dialog is created and when one is found still attached under the
 * "dialog" tag.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.quadaza.valsarex.onetrakshare.ShareActivity
import com.quadaza.valsarex.onetrakshare.customViews.glucose.GlucoseCVModel
import com.valsarex.mainfeatures.R
import com.valsarex.mainfeatures.business.interactor.glucose.GlucoseInteractorModel
import com.valsarex.mainfeatures.di.MainFeaturesDI
import com.valsarex.mainfeatures.glucose.GlucoseActivity
import com.valsarex.mainfeatures.presentation.glucose.glucose_detailed.GlucoseViewDialog
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.GlucoseMainItemAverageModel
import com.obletix.dateChanger.DateChanger
import com.obletix.fabspeed.FabSpeedDial
import com.obletix.fabspeed.SimpleMenuListenerAdapter
import com.evvirel.irepository.offset_date.IOfssetRepository
import com.test.i_larin.onetrakrouter.DetailedStatisticModule
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.StatisticCategoryTag
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

import java.util.Calendar

import javax.inject.Inject

class GlucoseMainFragment : MvpAppCompatFragment(), IGlucoseMainView {

    /**
     * Filled by the injector in onCreate and returned to Moxy by providePresenter, so Moxy uses
     * this injected instance instead of creating its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: GlucoseMainPresenter

    @ProvidePresenter
    fun providePresenter(): GlucoseMainPresenter {
        return presenter
    }

    /**
     * Snapshot used by the share action; it is a default-constructed model until the first show()
     * call replaces it.
     */
    var glucoseCVModel = GlucoseCVModel()

    @Inject
    lateinit var mRouter: IRouter

    @Inject
    lateinit var ofssetRepository: IOfssetRepository

    /**
     * Attached to the RecyclerView in onViewCreated and refilled on every show() call.
     */
    var groupAdapter = GroupAdapter<ViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate, because the Moxy delegate started there
        // calls providePresenter, which reads the lateinit presenter and would throw if it were
        // still unset.
        MainFeaturesDI.componentManager.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.glucose_main_fragment, container, false)
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!
                .findViewById<RecyclerView>(R.id.glucose_main_recycler_view)
                .layoutManager = LinearLayoutManager(requireActivity())

        this.view!!
                .findViewById<RecyclerView>(R.id.glucose_main_recycler_view)
                .setHasFixedSize(true)

        this.view!!
                .findViewById<RecyclerView>(R.id.glucose_main_recycler_view)
                .adapter = groupAdapter

        // Starts the picker on the day stored in the offset repository, so the chosen day survives
        // the view being rebuilt.
        this.view!!.findViewById<DateChanger>(R.id.dateChanger).changeDate(ofssetRepository.getCalendarByOffset())
        this.view!!.findViewById<DateChanger>(R.id.dateChanger).setOnTouchListener(object : DateChanger.OnDateChangeListener {
            override fun onDateChosen(calendar: Calendar) {
                // The offset is stored before loading; loadData itself reads the day from the
                // DateChanger, while the repository keeps it for the next time the view is
                // created.
                ofssetRepository.setOffsetByTimeStump(calendar.timeInMillis)
                ValsarexAnalytics.send(EventAnalytics.GLUCOSE_DATE_CHANGE)
                loadData()
            }
        })

        (activity!!.supportFragmentManager.findFragmentByTag("dialog") as? GlucoseViewDialog)?.let { bindDialogCallbacks(it) }

        this.view!!.findViewById<FabSpeedDial>(R.id.fabGlucose).setMenuListener(object : SimpleMenuListenerAdapter() {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.getItemId()) {
                    R.id.action_glucose -> {
                    }
                    // Opens manual entry for the day currently shown in the DateChanger, passed as
                    // epoch millis.
                    R.id.action_manual -> {
                        ValsarexAnalytics.send(EventAnalytics.GLUCOSE_ADD_TAP)
                        (activity as GlucoseActivity)
                                .startGlucoseManualAddFragment(this@GlucoseMainFragment.view!!
                                        .findViewById<DateChanger>(R.id.dateChanger).calendarClone.timeInMillis)
                    }
                }
                return false
            }
        })
    }

    /**
     * Requests the readings for the day shown in the DateChanger; results come back through
     * show(). Called on resume, on a date change and after a delete.
     */
    fun loadData() {
        presenter.loadData(view!!.findViewById<DateChanger>(R.id.dateChanger).calendarClone.timeInMillis)
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as AppCompatActivity).supportActionBar?.title = "Глюкоза"
        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle = ""

        // Reloads on every resume, so entries added or edited on other screens appear when the
        // user returns here.
        loadData()
    }

    override fun show(list: List<Item<ViewHolder>>, averageModel: GlucoseMainItemAverageModel) {
        // Clears before adding, so items from a previously shown day never stay in the list.
        groupAdapter.clear()
        groupAdapter.addAll(list)
        groupAdapter.notifyDataSetChanged()

        val createModel = GlucoseCVModel()
        createModel.glucoseMax = averageModel.glucoseMax
        createModel.glucoseTimeMax = averageModel.glucoseTimeMax
        createModel.glucoseMin = averageModel.glucoseMin
        createModel.glucoseTimeMin = averageModel.glucoseTimeMin

        // The share model is stamped with the selected day, not with a time taken from the
        // readings.
        createModel.dateTime = view!!.findViewById<DateChanger>(R.id.dateChanger).calendarClone.timeInMillis

        createModel.glucoseDayAverage = averageModel.glucoseDayAverage
        createModel.glucoseNightAverage = averageModel.glucoseNightAverage
        createModel.glucoseAfterWakingUpAverage = averageModel.glucoseAfterWakingUpAverage
        createModel.glucoseAfterMealAverage = averageModel.glucoseAfterMealAverage

        // From here on this is the model the share menu item sends.
        glucoseCVModel = createModel
    }


    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.glucose_main_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            R.id.glucose_help_menu_item -> {
                ValsarexAnalytics.send(EventAnalytics.GLUCOSE_TUTORIAL_TAP)
                (activity as GlucoseActivity).startHelpFragment(true)
            }

            android.R.id.home -> {
                activity?.onBackPressed()
            }

            R.id.share_action -> {
                // Shares whatever glucoseCVModel holds at the moment, which is the default model
                // if show() has not run yet.
                activity?.let { ShareActivity.activityStart(it, glucoseCVModel) }
            }

            R.id.statistic -> {
                ValsarexAnalytics.send(EventAnalytics.GLUCOSE_DETAIL_STAT_TAP)
                mRouter.handle(activity!!, DetailedStatisticModule(StatisticCategoryTag.GLUCOSE))
            }
        }
        // super is called for every item, including the ones handled above, and its result is what
        // this method returns.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the detail dialog under the tag "dialog", the same tag onViewCreated looks up to
     * reattach callbacks when the view is recreated.
     */
    override fun showDialog(glucoseContractModel: GlucoseInteractorModel) {
        val ft = activity!!.supportFragmentManager.beginTransaction()
        val newFragment = GlucoseViewDialog.newInstance(glucoseContractModel)
        bindDialogCallbacks(newFragment)
        newFragment.show(ft, "dialog")
    }

    private fun bindDialogCallbacks(dialog: GlucoseViewDialog) {
        // After the delete, the list is reloaded right away for the day in the DateChanger.
        dialog.clickDelete = {
            presenter.deletedGlucose(it.timeId)
            loadData()
        }

        // Edit reuses the manual-add screen with the entry's timeId; the as? cast makes this do
        // nothing when the host activity is not a GlucoseActivity.
        dialog.clickEdit = {
            (activity as? GlucoseActivity)?.startGlucoseManualAddFragment(it.timeId)
        }
    }
}
