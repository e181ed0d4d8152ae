/*
 * Presenter contract for the main pulse screen. It covers opening the help, training and connect
 * screens and dialogs, reading and driving the heart-rate device, loading base, training and limit
 * data for a time, and turning chart values into bar series. Every method except invalidateCharts
 * returns void and reports its result through the IPulseFragment view.
 */
package com.quadaza.archClean.presentation.pulse.main_view.presenter;

import com.github.mikephil.charting.data.Entry;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.presentation.pulse.main_view.view.IPulseFragment;
import com.quadaza.presentationLayer.IAbstractPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface IPulsePresenter extends IAbstractPresenter<IPulseFragment> {

    void createFragmentHelp();

    void createFragmentTraining();

    void createFragmentConnect();

    void getStatePulse();

    void getBatteryStatus();

    void getDataForPulseTraining(long timeID);

    void getDataForPulseBase(long timeID);

    void getPulseLimit(long timeID);

    void isHasHeartRate();

    /**
     * Метод проверки является
     * ли Дата текущей
     */
    void isCurrentDate(Calendar calendar);

    void startDeviceMeasure();

    void stopDeviceMeasure();

    void createDialogApply();

    void createDialogTraining(PulseTrainingContractModel model);

    /**
     * Splits per-slot values into runs of consecutive nonzero values, one list of chart entries
     * per run.
     */
    List<ArrayList<Entry>> invalidateCharts(List<Integer> charts);

    /**
     * isDismiss is an int flag; the implementation shows its snackbar only when it is 0. timeID
     * selects the training list reloaded afterward.
     */
    void updateTrainingPulseModel(long idPulseModel, int isDismiss, long timeID);

}
