package com.quadaza.archClean.presentation.pulse.training_view.view;

import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;

import java.util.Map;

/**
 * Screen operations for pulse training: live pulse and zone display, chart points, start/stop
 * controls, result dialog and toasts.
 */
public interface IPulseFragmentTraining {

    void setPulseText(String pulseText);//show pulse value
    void setZoneText(String zoneText, int colorText);//show zone
    void addEntry(float mPulse);//add pulse to chart
    /**
     * Chart setup receives one pulse limit for each PulseLimitEnum zone.
     */
    void initChar(Map<PulseLimitEnum, Float> pulseLimit);
    void listenerFabStop();//if button stop press...
    void listenerFab();//if button start press...
    void onStopClick();
    void showDialogTraining(PulseTrainingContractModel pulseTrainingContractModel);
    void onStartClick();
    void updateListOfTrains();

    void showErrorToast();

    void showGoodToast();
}
