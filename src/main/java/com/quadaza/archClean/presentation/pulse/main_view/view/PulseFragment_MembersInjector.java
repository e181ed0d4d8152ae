/*
 * Fills the three injected fields of a PulseFragment: a date-time mapper, pulse utilities and the
 * pulse presenter, each taken from a provider passed in at construction. injectMembers sets all
 * three in one call, while each static method sets one field from a given provider. The fields are
 * written directly, so they must stay non-private on PulseFragment.
 */
package com.quadaza.archClean.presentation.pulse.main_view.view;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.presentation.pulse.main_view.presenter.IPulsePresenter;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PulseFragment_MembersInjector implements MembersInjector<PulseFragment> {
  private final Provider<IDateTimeMapper> mIDateTimeMapperProvider;

  private final Provider<PulseUtils> mPulseUtilsProvider;

  private final Provider<IPulsePresenter> presenterProvider;

  public PulseFragment_MembersInjector(Provider<IDateTimeMapper> mIDateTimeMapperProvider, Provider<PulseUtils> mPulseUtilsProvider, Provider<IPulsePresenter> presenterProvider) {
    this.mIDateTimeMapperProvider = mIDateTimeMapperProvider;
    this.mPulseUtilsProvider = mPulseUtilsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PulseFragment> create(Provider<IDateTimeMapper> mIDateTimeMapperProvider, Provider<PulseUtils> mPulseUtilsProvider, Provider<IPulsePresenter> presenterProvider) {
    return new PulseFragment_MembersInjector(mIDateTimeMapperProvider, mPulseUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PulseFragment instance) {
    // Rejects a null target with an explicit message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks its provider afresh. Whether the fragment shares an instance with other
    // objects therefore depends on how that provider is scoped.
    instance.mIDateTimeMapper = mIDateTimeMapperProvider.get();
    instance.mPulseUtils = mPulseUtilsProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectMIDateTimeMapper(PulseFragment instance, Provider<IDateTimeMapper> mIDateTimeMapperProvider) {
    instance.mIDateTimeMapper = mIDateTimeMapperProvider.get();
  }

  public static void injectMPulseUtils(PulseFragment instance, Provider<PulseUtils> mPulseUtilsProvider) {
    instance.mPulseUtils = mPulseUtilsProvider.get();
  }

  public static void injectPresenter(PulseFragment instance, Provider<IPulsePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
