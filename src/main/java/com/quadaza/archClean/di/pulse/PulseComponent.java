/*
 * Declares the Pulse injection targets: one settings activity, a help fragment, the main fragment
 * and two training views. Any PulseScope binding from PulseModule, such as IPulseInteractor, is
 * shared among the targets injected through the same component instance.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.AutoPulseSettingActivity;
import com.quadaza.archClean.presentation.pulse.help_view.view.PulseFragmentHelp;
import com.quadaza.archClean.presentation.pulse.main_view.view.PulseFragment;
import com.quadaza.archClean.presentation.pulse.training_view.view.DialogFragmentTraining;
import com.quadaza.archClean.presentation.pulse.training_view.view.PulseFragmentTraining;

import dagger.Subcomponent;

/**
 * A sub component to create Pulse views with injections using module
 *
 */
@PulseScope
@Subcomponent(modules = PulseModule.class)
public interface PulseComponent {
    void inject(AutoPulseSettingActivity view);

    void inject(PulseFragmentHelp view);

    void inject(PulseFragment view);

    void inject(DialogFragmentTraining view);

    void inject(PulseFragmentTraining view);
}
