/*
 * Supplies IBusinessFormul objects to the Dagger graph by delegating each get() to the
 * CleanBusiness module's provider method, which takes no inputs. create() only wraps the
 * constructor, and a null result from the module fails fast instead of being passed on.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CleanBusiness_ProvideIBusinessFormul$app_onetrackReleaseFactory implements Factory<IBusinessFormul> {
  private final CleanBusiness module;

  public CleanBusiness_ProvideIBusinessFormul$app_onetrackReleaseFactory(CleanBusiness module) {
    this.module = module;
  }

  @Override
  public IBusinessFormul get() {
    return Preconditions.checkNotNull(
        module.provideIBusinessFormul$app_onetrackRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBusinessFormul> create(CleanBusiness module) {
    return new CleanBusiness_ProvideIBusinessFormul$app_onetrackReleaseFactory(module);
  }
}
