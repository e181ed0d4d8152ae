/*
 * Fills three fields of a StepsFragment from Dagger Providers: the offset repository, the router
 * and the presenter. injectMembers sets all three after a null check, while each static inject
 * method sets a single field and can be called on its own.
 */
package com.quadaza.archClean.presentation.steps.views;

import com.quadaza.archClean.presentation.steps.presenter.IStepPresenter;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepsFragment_MembersInjector implements MembersInjector<StepsFragment> {
  /**
   * Each provider is kept for the injector's lifetime and asked again on every injection.
   */
  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<IRouter> mRouterProvider;

  private final Provider<IStepPresenter> presenterProvider;

  public StepsFragment_MembersInjector(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IRouter> mRouterProvider,
      Provider<IStepPresenter> presenterProvider) {
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.mRouterProvider = mRouterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StepsFragment> create(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IRouter> mRouterProvider,
      Provider<IStepPresenter> presenterProvider) {
    return new StepsFragment_MembersInjector(
        iOfssetRepositoryProvider, mRouterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StepsFragment instance) {
    // A null instance fails here with a message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order repository, router, presenter; each get() may create its
    // dependency at that moment.
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    instance.mRouter = mRouterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * No null check here, so a null instance throws NullPointerException on the assignment.
   */
  public static void injectIOfssetRepository(
      StepsFragment instance, Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }

  public static void injectMRouter(StepsFragment instance, Provider<IRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectPresenter(
      StepsFragment instance, Provider<IStepPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
