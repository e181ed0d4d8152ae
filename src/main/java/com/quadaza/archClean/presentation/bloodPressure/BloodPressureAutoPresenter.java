package com.quadaza.archClean.presentation.bloodPressure;

import com.quadaza.domainLayer.behavior.GetBehaviorsUC;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.List;

import timber.log.Timber;

/**
 * Tracks whether a tonometer is registered and routes the start button: measure when one is,
 * otherwise offer search or purchase.
 */
public class BloodPressureAutoPresenter extends AbstractPresenter<IBloodPressureAutoView> {
    public static final String TAG = "BPAutoPresenter";

    private boolean haveBPDevice = false; //признак подключенности прибора

    /**
     * подключение к View
     * @param view
     */
    @Override
    public void attachView(IBloodPressureAutoView view) {
        super.attachView(view);

        // The button stays disabled until startBPDeviceChecker reports back, so a click cannot act
        // before the device status is known.
        setStartButtonEnabled(false);
    }

    /**
     * признак наличия прибора BT
     * @return true if device ready
     */
    public boolean isHaveBPDevice() {
        return haveBPDevice;
    }

    /**
     * признак наличия прибора BT
     * @param haveBPDevice признак наличия прибора
     */
    public void setHaveBPDevice(boolean haveBPDevice) {
        this.haveBPDevice = haveBPDevice;
    }

    /**
     * обработка кнопки
     */
    public void onButtonClicked() {
        if (isViewAttached()) {
            IBloodPressureAutoView view = getView();

            if (view != null) {
                // The checker only ever sets the flag to true. Once a device is found, the flag
                // stays true for this presenter even if a later check fails.
                if(isHaveBPDevice()) {
                    view.showBloodPressureAutoMeasureFrg();
                }
                else {
                    showSearchBuyDlg();
                }
            }
        }
    }

    /**
     * показ диалога с предложением купить
     */
    public void showSearchBuyDlg()
    {
        IBloodPressureAutoView view = getView();
        if(view != null) {
            view.showSearchBuyDlg();
        }
    }

    /**
     * показ фрагмента для поиск прибора BT
     */
    public void showSearchFragment() {
        IBloodPressureAutoView view = getView();
        if(view != null) {
            view.showSearchFrg();
        }
    }

    /**
     * проверка подключенности прибора BT
     */
    public void startBPDeviceChecker() {
        Timber.tag(TAG).d( "call to startBPDeviceChecker");
        // Every outcome enables the button again, but only a found blood pressure behavior sets
        // the device flag. A failure is shown the same way as having no tonometer.
        new GetBehaviorsUC( new GetBehaviorsUC.Callback() {
            /**
             * Error in treating behaviors. Show a message to the user that he/she has to add a
             * tonometer
             */
            @Override
            public void onFailure() {
                showToast("Нужно подключить тонометр");
                setButtonText("Подключить тонометр");
                setStartButtonEnabled( true );
            }

            @Override
            public void onSuccess(List<BehaviorModel> list) {
                if(BehaviorModel.findBPBehavior(list) != null ) {
                    showToast("Можно начинать");
                    setButtonText("Начать измерение");
                    setHaveBPDevice(true);
                    setStartButtonEnabled( true );
                }
                else {
                    showToast("Нужно подключить тонометр");
                    setButtonText("Подключить тонометр");
                    setStartButtonEnabled( true );
                }
            }
        }).run();
    }

    /**
     * показ сообщения в toast
     * @param message
     */
    private void showToast(String message) {
        IBloodPressureAutoView view = getView();
        if(view != null) {
            view.showToast(message);
        }
    }

    /**
     * выставление текста кнопки
     * @param text
     */
    private void setButtonText(String text) {
        IBloodPressureAutoView view = getView();
        if(view != null) {
            view.setButtonText(text);
        }
    }

    /**
     * состояние кнопки - активна или нет
     * @param enabled
     */
    private void setStartButtonEnabled(boolean enabled) {
        IBloodPressureAutoView view = getView();
        if(view != null) {
            view.setStartButtonEnabled( enabled );
        }
    }

    /**
     * показать сообщение в виде диалога
     * @param error_id
     */
    private void showAbortedDialog(int error_id)
    {
        IBloodPressureAutoView view = getView();
        if(view != null) {
            view.showMessageDlg( error_id);
        }
    }
}
