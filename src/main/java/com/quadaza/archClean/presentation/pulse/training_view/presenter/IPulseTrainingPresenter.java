package com.quadaza.archClean.presentation.pulse.training_view.presenter;

import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.presentation.pulse.training_view.view.IPulseFragmentTraining;
import com.quadaza.presentationLayer.IAbstractPresenter;

/**
 * Presenter for the training screen. It covers the chronometer, the chart feed, device measurement
 * and saving a training.
 */
public interface IPulseTrainingPresenter extends IAbstractPresenter<IPulseFragmentTraining> {

    void setTraining(long trainingId, String trainingName);

    void startDeviceMeasure();

    void listenerFab();

    void listenerFabStop();

    void onStartChronometer();

    void onStopChronometer();

    /**
     * offsetMs is the milliseconds already used of the current five-second chart period. The first tick
     * comes after 5000 - offsetMs ms.
     */
    void feedMultipleStart(long offsetMs);

    void feedMultipleStop();

    void getPulseLimit(long mPulseTrainingId);

    void createDialogTraining();

    void saveTrainingPulseModel(PulseTrainingContractModel trainingContractModel);

}
