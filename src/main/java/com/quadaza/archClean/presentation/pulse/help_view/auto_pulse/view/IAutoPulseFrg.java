/*
 * A view contract through which the presenter hands every screen state, whether loading, error,
 * saved or loaded, to a single showModel method.
 */
package com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view;

import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.model.AutoPulseModelState;

/**
 * Auto pulse settings screen: shows each state the presenter hands over (loading, error, saved,
 * or the alarm's values).
 */
public interface IAutoPulseFrg {

    /**
     * Called with each new complete state, so the view redraws fully from it rather than applying
     * changes.
     */
    void showModel(AutoPulseModelState autoPulseModelState);
}
