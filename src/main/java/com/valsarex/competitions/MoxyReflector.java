/*
 * Static lookup tables for the Moxy MVP library, filled once when the class loads. Presenter
 * classes map to their view-state providers, fragment classes map to lists of presenter binders,
 * and strategy classes map to one shared strategy instance. Each getter returns the same map
 * instance, so callers look entries up by class object. Any change a caller makes to a map is seen
 * by every other caller.
 */
package com.valsarex.competitions;

public class MoxyReflector {

	/**
	 * Keyed by presenter class, with nine entries; each value is an instance of that presenter's
	 * $$ViewStateProvider class, typed as Object, so a caller must cast it.
	 */
	private static java.util.Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Keyed by fragment class; each value is a fixed-size, single-element list holding that
	 * fragment's $$PresentersBinder.
	 */
	private static java.util.Map<Class<?>, java.util.List<Object>> sPresenterBinders;
	/**
	 * Keyed by strategy class, with three entries, each holding one instance that every lookup
	 * shares.
	 */
	private static java.util.Map<Class<?>, Object> sStrategies;

	static {
		// The maps are plain HashMaps written only during static initialization, which completes
		// before any getter can run, so readers see them fully populated.
		sViewStateProviders = new java.util.HashMap<>();
		sViewStateProviders.put(com.valsarex.competitions.presentation.add_user_to_competition.InviteUserPresenter.class, new com.valsarex.competitions.presentation.add_user_to_competition.InviteUserPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsPresenter.class, new com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsPresenter.class, new com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingPresenter.class, new com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.competitions_create.CompetitionCreatePresenter.class, new com.valsarex.competitions.presentation.competitions_create.CompetitionCreatePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionMainPresenter.class, new com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionMainPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.competitions_start_screen.CompetitionStartScreenPresenter.class, new com.valsarex.competitions.presentation.competitions_start_screen.CompetitionStartScreenPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.search.search_main.CompetitionsSearchUserPresenter.class, new com.valsarex.competitions.presentation.search.search_main.CompetitionsSearchUserPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedPresenter.class, new com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedPresenter$$ViewStateProvider());

		// Arrays.asList wraps each binder in a list that rejects add and remove, so a fragment's
		// set of binders is fixed here.
		sPresenterBinders = new java.util.HashMap<>();
		sPresenterBinders.put(com.valsarex.competitions.presentation.add_user_to_competition.InviteUserFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.add_user_to_competition.InviteUserFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.competitions_create.CompetitionsCreateFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.competitions_create.CompetitionsCreateFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionsFullRaitingFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionsFullRaitingFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.competitions_start_screen.CompetitionsStartScreenFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.competitions_start_screen.CompetitionsStartScreenFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.search.search_main.CompetitionSearchFragment$$PresentersBinder()));
		sPresenterBinders.put(com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedFragment.class, java.util.Arrays.<Object>asList(new com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedFragment$$PresentersBinder()));

		sStrategies = new java.util.HashMap<>();
		// A lookup by strategy class always returns this same instance, never a new one.
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy());
	}

	/**
	 * Returns the live map, not a copy; looking up a presenter class not listed above returns
	 * null.
	 */
	public static java.util.Map<Class<?>, Object> getViewStateProviders() {
		return sViewStateProviders;
	}

	/**
	 * Returns the live map; a fragment class not listed above returns null rather than an empty
	 * list.
	 */
	public static java.util.Map<Class<?>, java.util.List<Object>> getPresenterBinders() {
		return sPresenterBinders;
	}

	/**
	 * Returns the live map holding the three shared strategy instances.
	 */
	public static java.util.Map<Class<?>, Object> getStrategies() {
		return sStrategies;
	}

}
