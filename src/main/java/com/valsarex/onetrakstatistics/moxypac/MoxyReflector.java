/*
 * Static lookup tables for the Moxy MVP library, keyed by class. Eight statistics presenters map
 * to their view-state providers, eight statistics fragments map to a one-element list of presenter
 * binders, and AddToEndStrategy maps to one shared instance. The static block fills all three maps
 * once, when the class is initialized. The getters hand back the maps themselves, so a caller that
 * mutates one changes what later lookups see. Looking up an unregistered class yields null from
 * the map.
 */
package com.valsarex.onetrakstatistics.moxypac;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPPresenter$$ViewStateProvider;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesPresenter$$ViewStateProvider;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistanceFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistanceFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistancePresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistancePresenter$$ViewStateProvider;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucoseFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucoseFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucosePresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucosePresenter$$ViewStateProvider;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepPresenter$$ViewStateProvider;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsPresenter$$ViewStateProvider;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterPresenter$$ViewStateProvider;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightFragment;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightFragment$$PresentersBinder;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightPresenter;
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightPresenter$$ViewStateProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoxyReflector {

    /**
     * Filled at declaration, while the other two maps stay null until the static block assigns
     * them; all three are ready once class initialization ends, before any getter can be called
     * from outside.
     */
    private static Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * The list form leaves room for several binders per fragment, though every entry here holds
     * exactly one; each list comes from Arrays.asList, so it is fixed-size and adding to it throws
     * UnsupportedOperationException.
     */
    private static Map<Class<?>, List<Object>> sPresenterBinders;
    /**
     * Maps a strategy class to a single reusable instance, so each lookup of
     * AddToEndStrategy.class returns the same object.
     */
    private static Map<Class<?>, Object> sStrategies;

    /**
     * Returns the shared map itself, not a copy, so any change a caller makes is seen by every
     * other caller.
     */
    public static Map<Class<?>, Object> getViewStateProviders() {
        return sViewStateProviders;
    }

    public static Map<Class<?>, List<Object>> getPresenterBinders() {
        return sPresenterBinders;
    }

    public static Map<Class<?>, Object> getStrategies() {
        return sStrategies;
    }

    static {
        // Keys are presenter classes, and each value is a fresh provider instance created once
        // here and reused for every later lookup of that presenter; putting the same key twice
        // would keep only the last value.
        sViewStateProviders.put(DetailedStatisticsBPPresenter.class, new DetailedStatisticsBPPresenter$$ViewStateProvider());
        sViewStateProviders.put(DetailedStatisticsCaloriesPresenter.class, new DetailedStatisticsCaloriesPresenter$$ViewStateProvider());
        sViewStateProviders.put(DetailedStatisticsDistancePresenter.class, new DetailedStatisticsDistancePresenter$$ViewStateProvider());
        sViewStateProviders.put(DetailedStatisticsGlucosePresenter.class, new DetailedStatisticsGlucosePresenter$$ViewStateProvider());
        sViewStateProviders.put(DetailedStatisticsSleepPresenter.class, new DetailedStatisticsSleepPresenter$$ViewStateProvider());
        sViewStateProviders.put(DetailedStatisticsStepsPresenter.class, new DetailedStatisticsStepsPresenter$$ViewStateProvider());
        sViewStateProviders.put(DetailedStatisticsWaterPresenter.class, new DetailedStatisticsWaterPresenter$$ViewStateProvider());
        sViewStateProviders.put(DetailedStatisticsWeightPresenter.class, new DetailedStatisticsWeightPresenter$$ViewStateProvider());

        // Assigned only after every view-state provider is registered; the statement order inside
        // the block is otherwise free, because nothing reads these maps until initialization
        // finishes.
        sPresenterBinders = new HashMap<>();
        // Keys are fragment classes rather than presenter classes, so a lookup must use the view
        // class that hosts the presenters.
        sPresenterBinders.put(DetailedStatisticsBPFragment.class, Arrays.<Object>asList(new DetailedStatisticsBPFragment$$PresentersBinder()));
        sPresenterBinders.put(DetailedStatisticsCaloriesFragment.class, Arrays.<Object>asList(new DetailedStatisticsCaloriesFragment$$PresentersBinder()));
        sPresenterBinders.put(DetailedStatisticsDistanceFragment.class, Arrays.<Object>asList(new DetailedStatisticsDistanceFragment$$PresentersBinder()));
        sPresenterBinders.put(DetailedStatisticsGlucoseFragment.class, Arrays.<Object>asList(new DetailedStatisticsGlucoseFragment$$PresentersBinder()));
        sPresenterBinders.put(DetailedStatisticsSleepFragment.class, Arrays.<Object>asList(new DetailedStatisticsSleepFragment$$PresentersBinder()));
        sPresenterBinders.put(DetailedStatisticsStepsFragment.class, Arrays.<Object>asList(new DetailedStatisticsStepsFragment$$PresentersBinder()));
        sPresenterBinders.put(DetailedStatisticsWaterFragment.class, Arrays.<Object>asList(new DetailedStatisticsWaterFragment$$PresentersBinder()));
        sPresenterBinders.put(DetailedStatisticsWeightFragment.class, Arrays.<Object>asList(new DetailedStatisticsWeightFragment$$PresentersBinder()));

        sStrategies = new HashMap<>();
        // The only strategy registered, so a lookup for any other strategy class returns null.
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
    }
}
