/*
 * Declares the operations a pulse screen view offers to its presenter. They cover showing training
 * and base data, dialogs and child fragments, the live pulse value and its zone label with a
 * colour, device connection state, chart setup from a map of pulse limits, and real-time
 * visibility. Each implementing view decides how these are rendered.
 */
package com.quadaza.archClean.presentation.pulse.main_view.view;

import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseMainModel;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;

import java.util.List;
import java.util.Map;

public interface IPulseFragment {

    void showDialogTraining(PulseTrainingContractModel trainingContractModel);

    void showDialogApply();

    void showDataTraining(List<PulseTrainingContractModel> list);

    void showDataBase(PulseMainModel model);

    void updateViewHasDevice(boolean hasDevice);

    void getDataBasePulse(boolean hasDevice);

    void stopMeasure();

    void updateCurrentPulseView(int currentValue);

    void setZoneText(String zone, int color);

    void setPulseText(String s);

    void showFragmentTraining();

    void showFragmentConnect();

    void showFragmentHelp();

    void showErrorToast();

    void updateUIForDeviceConnectionState(PulseConnectResponse connectResponse);

    void initChar(Map<PulseLimitEnum, Float> map);

    void updateVisibleRealTime(boolean visible);

    void showSnackBar(long startTimeMillis);
}
