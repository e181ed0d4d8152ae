/*
 * View contract for the pulse help screen: it receives a map of pulse limits to display.
 */
package com.quadaza.archClean.presentation.pulse.help_view.view;

import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;

import java.util.Map;

public interface IPulseFragmentHelp {

    void setTextInTextView(Map<PulseLimitEnum, Float> pulseLimit);
}
