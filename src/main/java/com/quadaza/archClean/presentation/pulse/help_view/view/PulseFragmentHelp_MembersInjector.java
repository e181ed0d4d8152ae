/*
 * Dagger MembersInjector that fills PulseFragmentHelp's package-visible presenter field from a
 * Provider. create wraps a provider in a new injector. injectMembers rejects a null fragment and
 * then assigns presenterProvider.get(). The static injectPresenter does the same assignment
 * without the null check.
 */
package com.quadaza.archClean.presentation.pulse.help_view.view;

import com.quadaza.archClean.presentation.pulse.help_view.presenter.IPulseHelpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PulseFragmentHelp_MembersInjector
        implements MembersInjector<PulseFragmentHelp> {
    private final Provider<IPulseHelpPresenter> presenterProvider;

    public PulseFragmentHelp_MembersInjector(Provider<IPulseHelpPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PulseFragmentHelp> create(
            Provider<IPulseHelpPresenter> presenterProvider) {
        return new PulseFragmentHelp_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PulseFragmentHelp instance) {
        // A null instance fails with an explicit message instead of a bare field-access exception.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether the presenter is new or shared depends on
        // the provider's binding.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            PulseFragmentHelp instance, Provider<IPulseHelpPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
