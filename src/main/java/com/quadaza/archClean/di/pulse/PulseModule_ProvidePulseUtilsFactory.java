/*
 * Hands out PulseUtils from PulseModule.providePulseUtils, which needs no dependencies, so only
 * the module is kept.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PulseModule_ProvidePulseUtilsFactory implements Factory<PulseUtils> {
    private final PulseModule module;

    public PulseModule_ProvidePulseUtilsFactory(PulseModule module) {
        this.module = module;
    }

    @Override
    public PulseUtils get() {
        // Calls the module on every request and throws if it returns null.
        return Preconditions.checkNotNull(module.providePulseUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PulseUtils> create(PulseModule module) {
        return new PulseModule_ProvidePulseUtilsFactory(module);
    }

    /** Proxies {@link PulseModule#providePulseUtils()} . */
    public static PulseUtils proxyProvidePulseUtils(PulseModule instance) {
        // Same module call as get() but without the null check.
        return instance.providePulseUtils();
    }
}
