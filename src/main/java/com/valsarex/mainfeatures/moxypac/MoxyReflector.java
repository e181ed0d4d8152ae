/*
 * Holds three static maps, built once when the class loads and returned unchanged by the getters:
 * presenter class to view-state provider, fragment class to its list of presenter binders, and
 * strategy class to one shared strategy instance. Only GlucoseMainPresenter,
 * GlucoseManualAddPresenter and their two fragments are registered; other classes get no entry
 * here.
 */
package com.valsarex.mainfeatures.moxypac;

/**
 * Lookup tables that the com.arellomobile.mvp library reads through the static getters for the
 * glucose screens.
 */
public class MoxyReflector {

	private static java.util.Map<Class<?>, Object> sViewStateProviders;
	private static java.util.Map<Class<?>, java.util.List<Object>> sPresenterBinders;
	private static java.util.Map<Class<?>, Object> sStrategies;

	static {
		// HashMap lookups are by exact class, so a subclass of a registered presenter finds
		// nothing.
		sViewStateProviders = new java.util.HashMap<>();
		sViewStateProviders.put(com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainPresenter.class, new com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddPresenter.class, new com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddPresenter$$ViewStateProvider());

		sPresenterBinders = new java.util.HashMap<>();
		// Arrays.asList gives a fixed-size list holding one binder per fragment.
		sPresenterBinders.put(com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddFragment$$PresentersBinder()));

		sStrategies = new java.util.HashMap<>();
		// One SkipStrategy instance serves every lookup of that class.
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
	}

	public static java.util.Map<Class<?>, Object> getViewStateProviders() {
		// The live map, not a copy, so changes made by one caller are seen by every later caller.
		return sViewStateProviders;
	}

	public static java.util.Map<Class<?>, java.util.List<Object>> getPresenterBinders() {
		return sPresenterBinders;
	}

	public static java.util.Map<Class<?>, Object> getStrategies() {
		return sStrategies;
	}

}
