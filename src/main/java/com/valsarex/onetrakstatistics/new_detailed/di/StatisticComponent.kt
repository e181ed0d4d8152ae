/*
 * Declares the Dagger component that combines RepositoriesModule and StatisticModule and fills the
 * injected fields of the statistics activity and eight detailed statistics fragments.
 */
package com.valsarex.onetrakstatistics.new_detailed.di

import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistanceFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucoseFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightFragment

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton-scoped bindings are held once per component instance, and ComponentManager creates one
 * component per ComponentManager.
 */
@Singleton
@Component(modules = [RepositoriesModule::class, StatisticModule::class])
interface StatisticComponent {
    /**********  Activity  **********/
    fun inject(activity: DetailedStatisticsActivity1)

    /**********  Fragments  **********/
    fun inject(fragment: DetailedStatisticsWeightFragment)
    fun inject(fragment: DetailedStatisticsWaterFragment)
    fun inject(fragment: DetailedStatisticsStepsFragment)
    fun inject(fragment: DetailedStatisticsSleepFragment)
    fun inject(fragment: DetailedStatisticsCaloriesFragment)
    fun inject(fragment: DetailedStatisticsBPFragment)
    fun inject(fragment: DetailedStatisticsGlucoseFragment)
    /**
     * Each screen class needs its own overload. Dagger picks the overload by the argument's
     * declared type, so a subclass passed as one of these types gets only that type's fields
     * injected.
     */
    fun inject(fragment: DetailedStatisticsDistanceFragment)
}
