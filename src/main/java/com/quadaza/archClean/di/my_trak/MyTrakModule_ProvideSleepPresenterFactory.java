/*
 * Wraps MyTrakModule.provideSleepPresenter as a Factory for MyTrakFrgPresenter. It holds the
 * module plus providers for the MyTrak interactor and the bracelet-sync interactor. Get asks each
 * provider for a value, passes both to the module method and rejects a null result.
 */
package com.quadaza.archClean.di.my_trak;

import com.quadaza.archClean.business.globalInteractor.braceletSync.ISyncWithBraceletInteractor;
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor;
import com.quadaza.archClean.presentation.myTrak.MyTrakFrgPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyTrakModule_ProvideSleepPresenterFactory implements Factory<MyTrakFrgPresenter> {
  private final MyTrakModule module;

  /**
   * Queried on every get; whether it returns a shared or a new interactor depends on the provider
   * supplied, not on this class.
   */
  private final Provider<IMyTrakInteractor> interactorProvider;

  private final Provider<ISyncWithBraceletInteractor> syncWithBraceletInteractorProvider;

  public MyTrakModule_ProvideSleepPresenterFactory(
      MyTrakModule module,
      Provider<IMyTrakInteractor> interactorProvider,
      Provider<ISyncWithBraceletInteractor> syncWithBraceletInteractorProvider) {  
    this.module = module;  
    this.interactorProvider = interactorProvider;  
    this.syncWithBraceletInteractorProvider = syncWithBraceletInteractorProvider;
  }

  /**
   * Fetches the interactor before the sync interactor, matching the module method's parameter
   * order, then throws a NullPointerException with the message below if the presenter is null.
   */
  @Override
  public MyTrakFrgPresenter get() {  
    return Preconditions.checkNotNull(
      module.provideSleepPresenter(interactorProvider.get(), syncWithBraceletInteractorProvider.get()), 
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyTrakFrgPresenter> create(
      MyTrakModule module,
      Provider<IMyTrakInteractor> interactorProvider,
      Provider<ISyncWithBraceletInteractor> syncWithBraceletInteractorProvider) {  
    return new MyTrakModule_ProvideSleepPresenterFactory(
        module, interactorProvider, syncWithBraceletInteractorProvider);
  }

  /** This method is used by generated code to obtain an instance; do not call directly */
  public static MyTrakFrgPresenter proxyProvideSleepPresenter(
      MyTrakModule instance,
      IMyTrakInteractor interactor,
      ISyncWithBraceletInteractor syncWithBraceletInteractor) {  
    // Skips the null check that get applies.
    return instance.provideSleepPresenter(interactor, syncWithBraceletInteractor);
  }
}
