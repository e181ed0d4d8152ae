/*
 * Hosts the step where the bracelet must be switched into OTA mode before the update is installed,
 * and hands all device work to a presenter. The lifecycle drives it: view creation attaches the
 * presenter, start sends the mode command, resume and pause connect and disconnect the presenter's
 * event stream, and view destruction tears everything down. The presenter calls back to open the
 * next fragment, to show a retry dialog after a timeout, or to show a toast. The dialog's buttons
 * either resend the command or leave the screen.
 */
package com.quadaza.presentationLayer.ota.otaPressSensor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quadaza.presentationLayer.ota.OtaActivity;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialogs.MessageDlgV3;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class OtaPressSensorFrg extends Fragment implements IOtaPressSensor {
    private final static String TAG = "OtaPressSensorFrg";
    public final static String FRAGMENT_TAG = "OtaPressSensorFrg";

    /**
     * Kept across view recreation, so the same presenter and its pending events survive when only
     * the view is rebuilt.
     */
    private OtaPressSensorPresenter presenter;
    /**
     * Non-null while a retry dialog is on screen; cleared on dismissal so that a later timeout can
     * show a new one.
     */
    private MessageDlgV3 mesDialog = null;

    public OtaPressSensorFrg() {
    }

    public static OtaPressSensorFrg newInstance() {
        return new OtaPressSensorFrg();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ota_press_sensor_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = new OtaPressSensorPresenter();

        }
        presenter.attachView(this);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen restarts the connection check and the
        // timeout window.
        presenter.sendCmd();

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribeWorkerFrg();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events raised while paused stay in the behavior subject and are delivered after the next
        // onResume subscribes again.
        presenter.unsubscribeWorkerFrg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are dropped before the view is detached, which ends the timeout and
        // connection work tied to this view.
        presenter.destroyWork();
        presenter.detachView();
    }

    @Override
    public void changeFragmentToNext() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Skips the replacement when the install fragment is already present, so a replayed or
        // repeated event does not add a second copy.
        Fragment fragment = fragmentManager.findFragmentByTag("OtaInstallUpdateFrg");
        if (fragment == null) {
            // Assumes the hosting activity is the OTA activity; with any other host this cast
            // throws.
            OtaActivity activity = (OtaActivity) getActivity();
            activity.replaceFragment("OtaInstallUpdateFrg");
        }
    }

    public void finishOnError() {

        getActivity().onBackPressed();
    }


    @Override
    public void showSelectDialog() {
        // Stops a second timeout from stacking another dialog while one is already open.
        if (mesDialog != null) {
            return;
        }
        mesDialog = new MessageDlgV3();
        mesDialog.setText1("Вы не подтвердили обновление на браслете");
        mesDialog.setText2("Нажмите на сенсор браслета еще раз, когда на нем появится изображение.");
        mesDialog.showCancel();
        mesDialog.showOk();
        mesDialog.setCancelButtonText("ОТМЕНА");
        mesDialog.setOkButtonText("ПОВТОРИТЬ");
        mesDialog.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object object) {
                // The dialog reports its button choice as a Boolean: true restarts the mode
                // command and its timeout, false leaves the screen through back navigation.
                boolean statusOk = (boolean)object;
                if (statusOk) {
                    presenter.sendCmd();
                } else {

                    finishOnError();
                }
            }

            @Override
            public void doButtonClick2() {

            }

            @Override
            public void doByDismissed() {
                mesDialog = null;
            }
        });
        mesDialog.show(getActivity().getSupportFragmentManager(), "messageDialog");
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(OtaPressSensorPresenter.TypeResponse typeResponse) {
        // Only TIMEOUT produces a message; ON_COMPLETED and all other values are ignored.
        switch (typeResponse) {
            case TIMEOUT:
                Timber.tag(TAG).d("showToast: Ошибка перевода в режим прошивки");
                showToast(getString(R.string.OtaPressSensorFrgTimeout));
                break;
            case ON_COMPLETED:

                break;
        }
    }

}
