/*
 * Builds, once, in its static initializer, three lookup tables that the Moxy library queries while
 * it wires presenters to views. They map presenter class to view state provider, view class to a
 * list of presenter binders, and strategy class to one strategy instance. The application's own
 * entries go in first, then the table of each registered package is merged in, so the library
 * reaches those packages' presenters through this one class. The getters are plain HashMap reads
 * with no locking: the maps are private and only the static block writes them, before any getter
 * can run.
 */
package com.arellomobile.mvp;

/**
 * Lookup tables that the com.arellomobile.mvp library reads through the static getters: the
 * application's own presenters and views, followed by the tables of the reflector packages that
 * ValsaRexLifeApplication registers with @RegisterMoxyReflectorPackages. They are built once, when
 * this class is first used.
 */
public final class MoxyReflector {

	/**
	 * Presenter class to the view state provider for that presenter.
	 */
	private static java.util.Map<Class<?>, Object> sViewStateProviders;
	/**
	 * View class to a list of binders that attach its presenters.
	 */
	private static java.util.Map<Class<?>, java.util.List<Object>> sPresenterBinders;
	/**
	 * Strategy class to one instance, shared by every view state that names that class.
	 */
	private static java.util.Map<Class<?>, Object> sStrategies;

	static {
		// Keys are presenter classes. getViewState casts every value to ViewStateProvider, so any
		// value put here that is not one makes that lookup throw ClassCastException.
		sViewStateProviders = new java.util.HashMap<>();
		// The provider object is stored, not a view state; getViewState asks it for a state each
		// time a presenter needs one.
		sViewStateProviders.put(com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter.class, new com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.archClean.presentation.announcements.announcementsView.AnnouncePagerPresenter.class, new com.quadaza.archClean.presentation.announcements.announcementsView.AnnouncePagerPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.archClean.presentation.myTrak.MyTrakFrgPresenter.class, new com.quadaza.archClean.presentation.myTrak.MyTrakFrgPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.archClean.presentation.ota.fragments.startOta.OTAV2ServerLoadPresenter.class, new com.quadaza.archClean.presentation.ota.fragments.startOta.OTAV2ServerLoadPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2InstalPresenter.class, new com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2InstalPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2ProgressPresenter.class, new com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2ProgressPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.archClean.presentation.scale.ScalePresenter.class, new com.quadaza.archClean.presentation.scale.ScalePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.archClean.presentation.screenOrientation.ScreenOrientationPresenter.class, new com.quadaza.archClean.presentation.screenOrientation.ScreenOrientationPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.quadaza.presentationLayer.newpreferences.additionalOptions.AdditionalOptionsPresenter.class, new com.quadaza.presentationLayer.newpreferences.additionalOptions.AdditionalOptionsPresenter$$ViewStateProvider());

		// Each value is a fixed-size Arrays.asList holding one binder. Callers may replace its
		// element, but adding or removing throws UnsupportedOperationException.
		sPresenterBinders = new java.util.HashMap<>();
		sPresenterBinders.put(com.quadaza.archClean.presentation.announcements.announcementsView.page.PageFragment.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.announcements.announcementsView.page.PageFragment$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.archClean.presentation.announcements.announcementsView.pager.AnnouncementPagerActivity.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.announcements.announcementsView.pager.AnnouncementPagerActivity$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.archClean.presentation.myTrak.MyTrakFragment.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.myTrak.MyTrakFragment$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.archClean.presentation.ota.fragments.progressOta.OTAV2ProgressFragment.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.ota.fragments.progressOta.OTAV2ProgressFragment$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.archClean.presentation.ota.fragments.startOta.OTAV2ServerLoadFragment.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.ota.fragments.startOta.OTAV2ServerLoadFragment$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2InstallFragment.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2InstallFragment$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.archClean.presentation.scale.ScalesActivity.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.scale.ScalesActivity$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.archClean.presentation.screenOrientation.ScreenOrientationActivity.class, java.util.Arrays.<Object>asList(new com.quadaza.archClean.presentation.screenOrientation.ScreenOrientationActivity$$PresentersBinder()));
		sPresenterBinders.put(com.quadaza.presentationLayer.newpreferences.additionalOptions.AdditionalOptionsActivity.class, java.util.Arrays.<Object>asList(new com.quadaza.presentationLayer.newpreferences.additionalOptions.AdditionalOptionsActivity$$PresentersBinder()));

		// These five instances go in before any package table is merged, so a package that
		// registers the same strategy class replaces the instance put here.
		sStrategies = new java.util.HashMap<>();
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy());
		sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());

		// The registered packages, in the order ValsaRexLifeApplication lists them.
		sViewStateProviders.putAll(com.quadaza.valsarex.onetrakshare.moxypac.MoxyReflector.getViewStateProviders());
		sPresenterBinders.putAll(com.quadaza.valsarex.onetrakshare.moxypac.MoxyReflector.getPresenterBinders());
		sStrategies.putAll(com.quadaza.valsarex.onetrakshare.moxypac.MoxyReflector.getStrategies());

		// putAll replaces entries with equal keys, so for a class present in more than one table
		// the package merged last wins. For example, a view class listed both here and in the
		// competitions package ends up with the competitions binders.
		sViewStateProviders.putAll(com.valsarex.onetrakstatistics.moxypac.MoxyReflector.getViewStateProviders());
		sPresenterBinders.putAll(com.valsarex.onetrakstatistics.moxypac.MoxyReflector.getPresenterBinders());
		sStrategies.putAll(com.valsarex.onetrakstatistics.moxypac.MoxyReflector.getStrategies());

		sViewStateProviders.putAll(com.valsarex.mainfeatures.moxypac.MoxyReflector.getViewStateProviders());
		sPresenterBinders.putAll(com.valsarex.mainfeatures.moxypac.MoxyReflector.getPresenterBinders());
		sStrategies.putAll(com.valsarex.mainfeatures.moxypac.MoxyReflector.getStrategies());

		sViewStateProviders.putAll(com.valsarex.competitions.MoxyReflector.getViewStateProviders());
		sPresenterBinders.putAll(com.valsarex.competitions.MoxyReflector.getPresenterBinders());
		sStrategies.putAll(com.valsarex.competitions.MoxyReflector.getStrategies());
	}

	/**
	 * The view state of a new presenter of presenterClass, or null for a presenter without one.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		if (viewStateProvider == null) {
			return null;
		}

		// Whether each call yields a fresh object is up to the provider; the PagePresenter
		// provider builds a new IPageView$$State every time.
		return viewStateProvider.getViewState();
	}

	/**
	 * The binders of the presenters declared in delegated itself (not its superclasses), or null.
	 */
	public static java.util.List<Object> getPresenterBinders(Class<?> delegated) {
		// Returns the stored list itself, not a copy, so every caller shares the same list for the
		// life of the process.
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Returns the one instance registered for strategyClass, the same object on every call, or
	 * null when no table registered that class; nothing is created on demand.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
