/*
 * Hosts a detailed statistics screen: onCreate reads an optional date index, module, interval and
 * division from intent extras into one mutable DetailedStatisticsStateModel, shows the fragment
 * for the chosen module, and wires three spinners, a date chooser and swipe-to-refresh. Every UI
 * event goes through changeState, which mutates that model and pushes the same instance into a
 * BehaviorSubject that callers read through getBehaviorSubject. The companion's activityStart
 * writes enum ordinals and a computed period offset as extras, which onCreate decodes with
 * values()[index], so enum order must agree on both sides. Spinner subscriptions are collected
 * with addCD and cleared in onDestroy.
 */
package com.valsarex.onetrakstatistics.new_detailed.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.content.Context
import android.util.Log
import android.view.MenuItem

import com.example.onboarding.Onboarding
import com.example.onboarding.OnboardingSubType
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules
import com.valsarex.onetrakstatistics.new_detailed.adapters.PeriodAdapter
import com.valsarex.onetrakstatistics.new_detailed.adapters.StatisticsModeAdapter
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.DetailedStatisticsUtils
import com.valsarex.onetrakstatistics.new_detailed.di.StatisticsDI
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistanceFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucoseFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightFragment
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.CustomDateChooser
import com.evvirel.irepository.base.Config
import com.evvirel.irepository.control_helper.Restrictions
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.detailed_statistics_activity1.*

import org.jetbrains.anko.internals.AnkoInternals

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

/**
 * Implements the publish interface used to hand state to the hosted fragments, and delegates ICD
 * to a CD instance, which supplies addCD and clearCD for holding Rx subscriptions.
 */
class DetailedStatisticsActivity1 : AppCompatActivity(), IActivityPublishEventsToFragment,
    ICD by CD() {
    @Inject
    lateinit var presenter: IStatisticsPresenter

    val TAG = "StatisticsActivity1"
    private var mTextTitle = "Детальная статистика"
    /**
     * A BehaviorSubject keeps the last emitted model, so a subscriber that arrives later, such as
     * a newly replaced fragment, gets the current state at once.
     */
    private var behaviorSubject: BehaviorSubject<DetailedStatisticsStateModel> =
        BehaviorSubject.create()
    /**
     * The single state instance for the screen; it is mutated in place and re-emitted, so every
     * emission carries the same object reference.
     */
    private val detailedStatisticsStateModel = DetailedStatisticsStateModel()
    /**
     * Six 30-day months in milliseconds, 15,552,000,000; the L suffix keeps the product in Long,
     * since this value does not fit in an Int.
     */
    val MAX_OFFSET = 6 * 30 * 86_400_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")
        // Injection runs before super.onCreate so the presenter is set before any fragments
        // restored by super.onCreate can reach the activity.
        StatisticsDI.componentManager.statisticComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.detailed_statistics_activity1)
        // Each extra defaults to -1, which means it was not supplied; only non-negative values
        // overwrite the model's defaults.
        val dateIndex = intent.getIntExtra(DATE_INDEX, -1)
        val moduleIndex = intent.getIntExtra(MODULE, -1)
        val intervalIndex = intent.getIntExtra(INTERVAL, -1)
        val divisionIndex = intent.getIntExtra(DIVISION, -1)
        if (dateIndex > -1) {
            detailedStatisticsStateModel.dateIndex = dateIndex
        }
        if (moduleIndex > -1) {
            detailedStatisticsStateModel.module = StatisticsModules.values()[moduleIndex]
        }
        // When IS_BRASLET_DEVICE reports 1 and either IS_SCALE_DEVICE or IS_TONOMETR_DEVICE
        // reports 0, the module is forced to WEIGHT, overriding any module taken from the intent
        // just above.
        val accessHelper = Config.provider.provideIControlAccessHelper()
        if (accessHelper.checkAccessState(Restrictions.IS_BRASLET_DEVICE) == 1 &&
            (Config.provider.provideIControlAccessHelper().checkAccessState(Restrictions.IS_SCALE_DEVICE) == 0 ||
                    Config.provider.provideIControlAccessHelper().checkAccessState(Restrictions.IS_TONOMETR_DEVICE) == 0)
        ) {
            detailedStatisticsStateModel.module = StatisticsModules.WEIGHT
        }
        if (intervalIndex > -1) {
            detailedStatisticsStateModel.interval = StatisticsIntervals.values()[intervalIndex]
        }
        if (divisionIndex > -1) {
            detailedStatisticsStateModel.division = StatisticsDivision.values()[divisionIndex]
        }
        // After a configuration change the fragment manager restores the tagged fragment itself,
        // so a new one is added only when none exists yet.
        if (supportFragmentManager.findFragmentByTag(DEFAULT_FRAGMENT_TAG) == null) {
            replaceFragmentRouter(detailedStatisticsStateModel.module)
        }
        // The spinners are initialised after the model is filled, because each one uses the
        // model's value for its initial selection.
        initDivisionSpinner()
        initIntervalSpinner()
        initModulesSpinner()
        initSwipeRefresh()
        initDateChooser()
        setToolbar()
        Onboarding.show(OnboardingSubType.DETAILED_STATISTICS, supportFragmentManager, intent)

    }

    companion object {
        /**
         * Builds the launch extras from an optional model; with a null model, or one whose fields
         * are all null, the activity starts with no extras and onCreate keeps the model's
         * defaults.
         */
        fun activityStart(
            context: Context,
            model: DetailedStatisticsActivityModel? = null
        ) {
            val pairs = ArrayList<Pair<String, Any?>>()
            model?.let {
                // A date index can only be computed when an interval is given; without one it
                // stays -1 and is left out.
                val index = model.interval?.let { countDateIndex(model.date, it) } ?: -1
                if (index > -1) pairs.add(DATE_INDEX to index)
                // Enums travel as ordinals and are read back in onCreate with values()[index].
                model.modules?.let { pairs.add(MODULE to it.ordinal) }
                model.interval?.let { pairs.add(INTERVAL to it.ordinal) }
                model.division?.let { pairs.add(DIVISION to it.ordinal) }
            }
            if (pairs.isNotEmpty()) {
                AnkoInternals.internalStartActivity(context, DetailedStatisticsActivity1::class.java, pairs.toTypedArray())
            } else {
                AnkoInternals.internalStartActivity(context, DetailedStatisticsActivity1::class.java, arrayOf())
            }
        }

        /**
         * Returns how many whole periods lie between the given date and now. WEEK divides elapsed
         * milliseconds by a week and floors, so a date 10 days ago gives 1.43, which becomes 1;
         * the other interval compares calendar months, so a date in year Y month 10 seen from year
         * Y+1 month 1 gives 12 + (1 - 10) = 3. A future date yields a negative index, which
         * activityStart drops.
         */
        private fun countDateIndex(date: Long, interval: StatisticsIntervals): Int {
            Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.MONDAY
            }.let { calendar ->
                val index = if (interval == StatisticsIntervals.WEEK) {
                    val difference = (System.currentTimeMillis() - date).toDouble()
                    // The Int is multiplied by a Double, so the division below is floating point
                    // and floor can truncate it.
                    val aWeek = 86_400_000 * 7.toDouble()
                    val division = difference / aWeek
                    Log.d(
                        "StatisticsActivity1",
                        "openStatisticsActivity: interval = " + interval.stringName + " difference = $division"
                    )
                    Math.floor(division).toInt()
                } else {
                    calendar.timeInMillis = date
                    val oldYear = calendar.get(Calendar.YEAR)
                    val oldMonth = calendar.get(Calendar.MONTH)
                    calendar.timeInMillis = System.currentTimeMillis()
                    val newYear = calendar.get(Calendar.YEAR)
                    val newMonth = calendar.get(Calendar.MONTH)
                    (newYear - oldYear) * 12 + (newMonth - oldMonth)
                }
                Log.d(
                    "StatisticsActivity1",
                    "openStatisticsActivity: interval = " + interval.stringName + " difference = $index"
                )
                return index
            }
        }

        /**
         * Tag given to the hosted fragment, which onCreate uses to detect that a fragment was
         * already restored.
         */
        val DEFAULT_FRAGMENT_TAG = "DEFAULT_FRAGMENT_TAG"
        val DATE_INDEX = "DATE_INDEX"
        val MODULE = "MODULE"
        val INTERVAL = "INTERVAL"
        val DIVISION = "DIVISION"

    }

    override fun onStart() {
        super.onStart()
        // Re-emitting on every start makes subscribers reload when the screen becomes visible
        // again, not only after a change.
        behaviorSubject.onNext(detailedStatisticsStateModel)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the subscriptions registered through addCD in the init methods.
        clearCD()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * LATEST drops intermediate states when a subscriber falls behind, keeping only the newest
     * model.
     */
    override fun getBehaviorSubject(): Flowable<DetailedStatisticsStateModel> = behaviorSubject.toFlowable(
        BackpressureStrategy.LATEST)

    /**
     * Applies each supplied argument in a fixed order: interval, division, date index, module,
     * loading flag, then refresh. Null or -1 arguments are skipped, so a caller can change one
     * field at a time, and several branches may emit the model more than once in one call.
     */
    override fun changeState(
        interval: StatisticsIntervals?,
        division: StatisticsDivision?,
        modules: StatisticsModules?,
        dateIndex: Int,
        isLoading: Boolean?,
        refresh: Boolean
    ) {
        Log.d(
            TAG,
            "changeState: old = $detailedStatisticsStateModel, new: interval = $interval , division $division, dateIndex = $dateIndex, modules = $modules, loading = $isLoading, refresh = $refresh"
        )
        // An interval change resets the division spinner to BY_DAYS and the date chooser to index
        // 0 but does not emit by itself; any emission comes from the division spinner's listener
        // or from the date chooser's own onDateSelect(0).
        interval?.let {
            detailedStatisticsStateModel.interval = interval
            ValsarexAnalytics.send(EventAnalytics.STATISTIC_DETAIL_INTERVAL_CHANGE, EventKeys.TYPE, detailedStatisticsStateModel.module.name.toLowerCase())
            division_spinner.setSelection(StatisticsDivision.BY_DAYS.ordinal)
            date_chooser.setParams(detailedStatisticsStateModel.interval, 0)
            date_chooser.maxOffset = getMaxOffset(detailedStatisticsStateModel.interval)
            date_chooser.onDateSelect(0)
        }
        // Each analytics event carries the current module name in lower case as its type.
        division?.let {
            detailedStatisticsStateModel.division = division
            ValsarexAnalytics.send(EventAnalytics.STATISTIC_DETAIL_SUB_INTERVAL_CHANGE, EventKeys.TYPE, detailedStatisticsStateModel.module.name.toLowerCase())
            behaviorSubject.onNext(detailedStatisticsStateModel)
        }
        if (dateIndex > -1) {
            detailedStatisticsStateModel.dateIndex = dateIndex
            // The chooser is re-synced so its displayed period matches an index that may have come
            // from a caller other than the chooser.
            date_chooser.setParams(
                detailedStatisticsStateModel.interval,
                detailedStatisticsStateModel.dateIndex
            )
            behaviorSubject.onNext(detailedStatisticsStateModel)
        }
        modules?.let {
            detailedStatisticsStateModel.module = modules
            ValsarexAnalytics.send(EventAnalytics.STATISTIC_DETAIL_DIV_CHANGE, EventKeys.TYPE, detailedStatisticsStateModel.module.name.toLowerCase())
            // Switching module swaps the fragment rather than emitting; the new fragment receives
            // the current model through newInstance.
            replaceFragmentRouter(modules)
        }
        isLoading?.let {
            refresh(it)
        }
        // Lets a caller force a reload without changing any field.
        if (refresh) {
            behaviorSubject.onNext(detailedStatisticsStateModel)
        }
    }

    private fun initSwipeRefresh() {
        // A pull-to-refresh re-emits the unchanged model so that subscribers fetch again.
        swipe.setOnRefreshListener {
            behaviorSubject.onNext(detailedStatisticsStateModel)
        }
    }

    private fun setToolbar() {
        setSupportActionBar(stat_toolbar)
        supportActionBar?.title = mTextTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * replace uses the shared tag so onCreate can find the fragment after recreation; commit runs
     * asynchronously, after this method returns.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, DEFAULT_FRAGMENT_TAG)
            .commit()
    }

    private fun initDivisionSpinner() {
        Log.d(TAG, "initDivisionSpinner: ")
        val spinnerArrayAdapter =
            PeriodAdapter(
                this,
                R.layout.spinner_item_period_dropdown1,
                Array(StatisticsDivision.values().size) {
                    StatisticsDivision.values().get(it).stringName
                })
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        division_spinner.adapter = spinnerArrayAdapter
        division_spinner.setSelection(detailedStatisticsStateModel.division.ordinal)
        // The first two emissions are dropped; RxAdapterView.itemSelections reports the current
        // selection on subscribe, so only later changes reach changeState.
        addCD(RxAdapterView.itemSelections(division_spinner)
            .skip(2)
            .subscribe {
                Log.d(TAG, "initDivisionSpinner: ${StatisticsDivision.values()[it]}")
                changeState(division = StatisticsDivision.values()[it])
            })

    }

    private fun initIntervalSpinner() {
        Log.d(TAG, "initIntervalSpinner: ")
        val spinnerArrayAdapter =
            PeriodAdapter(
                this,
                R.layout.spinner_item_period_dropdown1,
                Array(StatisticsDivision.values().size) {
                    StatisticsIntervals.values().get(it).stringName
                })
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        interval_spinner.adapter = spinnerArrayAdapter
        interval_spinner.setSelection(detailedStatisticsStateModel.interval.ordinal)
        // Applied once here for the initial selection, since the subscription below skips the
        // first selections.
        disableDivisionSpinner()
        addCD(RxAdapterView.itemSelections(interval_spinner).skip(2).subscribe {
            Log.d(TAG, "initIntervalSpinner: ${StatisticsIntervals.values()[it]}")
            disableDivisionSpinner()
            changeState(interval = StatisticsIntervals.values()[it])
        })
    }

    private fun disableDivisionSpinner() {
        // With the WEEK interval the BY_WEEKS division item is disabled; any other interval
        // re-enables every item.
        if (interval_spinner.selectedItemPosition == StatisticsIntervals.WEEK.ordinal) {
            (division_spinner.adapter as? PeriodAdapter)?.disableItem(StatisticsDivision.BY_WEEKS.ordinal)
        } else {
            (division_spinner.adapter as? PeriodAdapter)?.enableAll()
        }
    }

    private fun initModulesSpinner() {
        Log.d(TAG, "initModulesSpinner: ")
        val spinnerArrayAdapter =
            StatisticsModeAdapter(
                this,
                R.layout.spinner_item_mode_dropdown1,
                Array(StatisticsModules.values().size) {
                    StatisticsModules.values().get(it).stringName
                })
        // Each module contributes its first drawable id, or 0 when it has no ids; CALORIES also
        // gets 0 here because its whole id list is passed as the second argument.
        spinnerArrayAdapter.setDrawableIds(
            StatisticsModules.values().map {
                if (it.ids.isNotEmpty() && it != StatisticsModules.CALORIES)
                    (it.ids[0])
                else 0
            }.toIntArray(),
            StatisticsModules.CALORIES.ids.toIntArray()
        )
        // The dropdown uses the same layout as the closed spinner item, unlike the two period
        // spinners.
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_mode_dropdown1)
        module_spinner.adapter = spinnerArrayAdapter
        module_spinner.setSelection(detailedStatisticsStateModel.module.ordinal)
        addCD(RxAdapterView.itemSelections(module_spinner).skip(2).subscribe {
            Log.d(TAG, "initModulesSpinner: frg = ${StatisticsModules.values()[it]}")
            changeState(modules = StatisticsModules.values()[it])
        })
    }

    private fun initDateChooser() {
        date_chooser.setParams(
            detailedStatisticsStateModel.interval,
            detailedStatisticsStateModel.dateIndex
        )
        date_chooser.maxOffset = getMaxOffset(detailedStatisticsStateModel.interval)
        // Each date pick becomes a date-index change in changeState, followed by an analytics
        // event that carries the position.
        date_chooser.listener = object : CustomDateChooser.ChangeDateListener {
            override fun onDateSelected(pos: Int) {
                changeState(dateIndex = pos)
                ValsarexAnalytics.send(EventAnalytics.STATISTIC_DETAIL_DATE_CHANGE, EventKeys.VALUE, pos.toString())
            }
        }
    }


    private fun refresh(loading: Boolean) {
        // Sets the refresh indicator only when its state differs from the requested one.
        if (swipe.isRefreshing != loading) swipe.isRefreshing = loading
    }

    // history reaches back at most MAX_OFFSET (about six months) or to the account creation date
    private fun getMaxOffset(interval: StatisticsIntervals): Int {
        val limitMaxOffset = (System.currentTimeMillis() - Prefs.ACCOUNT_CREATING_DATE.long).let {
            if (it > MAX_OFFSET) System.currentTimeMillis() - MAX_OFFSET
            else Prefs.ACCOUNT_CREATING_DATE.long
        }
        return when (interval) {
            StatisticsIntervals.WEEK -> {
                DetailedStatisticsUtils.getUnitsBetween(
                    limitMaxOffset,
                    System.currentTimeMillis(),
                    Calendar.WEEK_OF_YEAR
                )
            }
            StatisticsIntervals.MONTH -> {
                DetailedStatisticsUtils.getUnitsBetween(
                    limitMaxOffset,
                    System.currentTimeMillis(),
                    Calendar.MONTH
                )
            }
        }.let {
            // A result below 1 is raised by one, so 0 becomes 1.
            if (it < 1) it + 1 else it
        }
    }

    /**
     * Maps each module to its fragment, and each new fragment gets the same shared model instance;
     * the when covers every module, so a new enum value must be added here as well.
     */
    private fun replaceFragmentRouter(module: StatisticsModules) {
        Log.d(TAG, "replaceFragmentRouter: fragment = $module")
        when (module) {
            StatisticsModules.WEIGHT -> {
                Log.d(TAG, "replaceFragmentRouter:WEIGHT ")
                replaceFragment(DetailedStatisticsWeightFragment.newInstance(detailedStatisticsStateModel))
            }
            StatisticsModules.STEPS -> {
                Log.d(TAG, "replaceFragmentRouter: STEPS")
                replaceFragment(DetailedStatisticsStepsFragment.newInstance(detailedStatisticsStateModel))
            }
            StatisticsModules.WATER -> {
                Log.d(TAG, "replaceFragmentRouter: WATER")
                replaceFragment(DetailedStatisticsWaterFragment.newInstance(detailedStatisticsStateModel))
            }
            StatisticsModules.DISTANCE -> {
                Log.d(TAG, "replaceFragmentRouter: DISTANCE")
                replaceFragment(DetailedStatisticsDistanceFragment.newInstance(detailedStatisticsStateModel))
            }
            StatisticsModules.PRESSURE -> {
                Log.d(TAG, "replaceFragmentRouter: BLOOD PRESSURE")
                replaceFragment(DetailedStatisticsBPFragment.newInstance(detailedStatisticsStateModel))
            }
            StatisticsModules.SLEEP -> {
                Log.d(TAG, "replaceFragmentRouter: SLEEP")
                replaceFragment(DetailedStatisticsSleepFragment.newInstance(detailedStatisticsStateModel))
            }
            StatisticsModules.CALORIES -> {
                Log.d(TAG, "replaceFragmentRouter: CALORIES")
                replaceFragment(DetailedStatisticsCaloriesFragment.newInstance(detailedStatisticsStateModel))

            }
            StatisticsModules.GLUCOSE -> {
                Log.d(TAG, "replaceFragmentRouter: CALORIES")
                replaceFragment(DetailedStatisticsGlucoseFragment.newInstance(detailedStatisticsStateModel))
            }
        }
    }
}
