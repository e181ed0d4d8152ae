/*
 * Writes one presenter into CompetitionsSettingFragment's presenter field. The static create
 * method is a factory equal to the constructor, and injectMembers rejects a null fragment with a
 * NullPointerException before writing.
 */
package com.valsarex.competitions.presentation.competition_setting;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies CompetitionsSettingFragment with its presenter from the given provider.
 */
public final class CompetitionsSettingFragment_MembersInjector implements MembersInjector<CompetitionsSettingFragment> {
  private final Provider<CompetitionsSettingPresenter> presenterProvider;

  public CompetitionsSettingFragment_MembersInjector(Provider<CompetitionsSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompetitionsSettingFragment> create(Provider<CompetitionsSettingPresenter> presenterProvider) {
    return new CompetitionsSettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompetitionsSettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes exactly one value from the provider on each call. Whether repeated injections share
    // one presenter depends on how the provider was bound.
    instance.presenter = presenterProvider.get();
  }
}
