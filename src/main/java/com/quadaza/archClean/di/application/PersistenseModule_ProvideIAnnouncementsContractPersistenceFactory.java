/*
 * Bridges PersistenseModule.provideIAnnouncementsContractPersistence() to Dagger's Factory type so
 * IAnnouncementsContractPersistence can be injected. The factory is built through the constructor
 * or create(), then get() runs once per request and returns a new AnnouncementsContractPersistence
 * each time.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.announcementsContract.IAnnouncementsContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenseModule_ProvideIAnnouncementsContractPersistenceFactory implements Factory<IAnnouncementsContractPersistence> {
  /**
   * Never reassigned, so every get() goes through this same module.
   */
  private final PersistenseModule module;

  public PersistenseModule_ProvideIAnnouncementsContractPersistenceFactory(PersistenseModule module) {
    this.module = module;
  }

  @Override
  public IAnnouncementsContractPersistence get() {
    return Preconditions.checkNotNull(
        module.provideIAnnouncementsContractPersistence(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAnnouncementsContractPersistence> create(PersistenseModule module) {
    return new PersistenseModule_ProvideIAnnouncementsContractPersistenceFactory(module);
  }

  /**
   * Returns the module's value as it is, without checkNotNull.
   */
  public static IAnnouncementsContractPersistence proxyProvideIAnnouncementsContractPersistence(PersistenseModule instance) {
    return instance.provideIAnnouncementsContractPersistence();
  }
}
