/*
 * A Dagger members injector that puts a presenter from the provider into
 * AutoPulseSettingActivity's field. It works either as an instance built by create or through the
 * static injectPresenter.
 */
package com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view;

import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter.IAutoPulsePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets AutoPulseSettingActivity.presenter directly. That field must
 * therefore stay non-private and in this package.
 */
public final class AutoPulseSettingActivity_MembersInjector
        implements MembersInjector<AutoPulseSettingActivity> {
    /**
     * Read on every injection, so each call gets whatever the provider returns, which may be a new
     * or a shared instance.
     */
    private final Provider<IAutoPulsePresenter> presenterProvider;

    public AutoPulseSettingActivity_MembersInjector(Provider<IAutoPulsePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Factory used by the component to get an injector for the activity.
     */
    public static MembersInjector<AutoPulseSettingActivity> create(
            Provider<IAutoPulsePresenter> presenterProvider) {
        return new AutoPulseSettingActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AutoPulseSettingActivity instance) {
        // A null activity fails at once with a clear message instead of at the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static path that sets the same field without the null check.
     */
    public static void injectPresenter(
            AutoPulseSettingActivity instance, Provider<IAutoPulsePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
