/*
 * Sets the presenter field of a GlucoseManualAddFragment from a Dagger Provider. Each
 * injectMembers call asks the provider for a presenter and assigns it, so injection must run
 * before the fragment reads that field.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlucoseManualAddFragment_MembersInjector implements MembersInjector<GlucoseManualAddFragment> {
  private final Provider<GlucoseManualAddPresenter> presenterProvider;

  public GlucoseManualAddFragment_MembersInjector(Provider<GlucoseManualAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GlucoseManualAddFragment> create(Provider<GlucoseManualAddPresenter> presenterProvider) {
    return new GlucoseManualAddFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GlucoseManualAddFragment instance) {
    // A null target is rejected up front with a clear message rather than failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
