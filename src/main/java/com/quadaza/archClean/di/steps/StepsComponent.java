/*
 * Declares the Dagger subcomponent that fills injected fields of the two steps screens, using
 * StepsModule bindings under StepsScope.
 */
package com.quadaza.archClean.di.steps;

import com.quadaza.archClean.presentation.steps.views.DialogFragmentPage;
import com.quadaza.archClean.presentation.steps.views.StepsFragment;

import dagger.Subcomponent;

@StepsScope
@Subcomponent(modules = {StepsModule.class})
public interface StepsComponent {

    void inject(StepsFragment fragment);
    void inject(DialogFragmentPage fragment);
}
