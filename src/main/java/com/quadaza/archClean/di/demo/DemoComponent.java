/*
 * Dagger subcomponent that uses DemoModule's bindings, under DemoScope, to fill the injected
 * members of a DemoFragment.
 */
package com.quadaza.archClean.di.demo;

import com.quadaza.archClean.presentation.test.views.DemoFragment;

import dagger.Subcomponent;

@Subcomponent(modules = DemoModule.class)
@DemoScope
public interface DemoComponent {
    void inject(DemoFragment target);
}
