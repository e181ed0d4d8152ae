package com.quadaza.archClean.di.ota;

import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity;

import dagger.Subcomponent;

/**
 * A sub component to create OTA views with injections using module
 *
 */
@OtaScope
@Subcomponent(modules = OtaModule.class)
public interface OtaComponent {

    /**
     * NewOtatActivity is the only type this subcomponent can inject.
     */
    void inject(NewOtatActivity view);

}
