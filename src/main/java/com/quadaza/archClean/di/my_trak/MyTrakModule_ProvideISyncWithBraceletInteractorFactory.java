/*
 * Wraps MyTrakModule.provideISyncWithBraceletInteractor as a Factory. Get calls the module method
 * each time, with no dependencies to fetch, and throws a NullPointerException if it returns null.
 */
package com.quadaza.archClean.di.my_trak;

import com.quadaza.archClean.business.globalInteractor.braceletSync.ISyncWithBraceletInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTrakModule_ProvideISyncWithBraceletInteractorFactory implements Factory<ISyncWithBraceletInteractor> {
  private final MyTrakModule module;

  public MyTrakModule_ProvideISyncWithBraceletInteractorFactory(MyTrakModule module) {  
    this.module = module;
  }

  /**
   * Each call builds a new SyncWithBraceletInteractor through the module; this class keeps none.
   */
  @Override
  public ISyncWithBraceletInteractor get() {  
    return Preconditions.checkNotNull(
      module.provideISyncWithBraceletInteractor(), 
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISyncWithBraceletInteractor> create(MyTrakModule module) {  
    return new MyTrakModule_ProvideISyncWithBraceletInteractorFactory(module);
  }

  /** This method is used by generated code to obtain an instance; do not call directly */
  public static ISyncWithBraceletInteractor proxyProvideISyncWithBraceletInteractor(
      MyTrakModule instance) {  
    // Direct call to the module method, without the null check that get applies.
    return instance.provideISyncWithBraceletInteractor();
  }
}
