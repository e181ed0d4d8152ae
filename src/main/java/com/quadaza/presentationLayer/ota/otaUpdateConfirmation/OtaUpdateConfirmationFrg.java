/*
 * Shows the first OTA update screen, which has one install button, and passes every decision to
 * OtaUpdateConfirmationPresenter while acting only as its view. The presenter is made once per
 * fragment instance in onViewCreated. It receives results only while the fragment is started,
 * because onStart subscribes and onStop unsubscribes, and onDestroyView tears it down and detaches
 * it. The presenter calls back into this class to show or hide a progress dialog, to show a toast
 * or a retry dialog, to switch the host OtaActivity to the install or press-sensor screen, or to
 * go back.
 */
package com.quadaza.presentationLayer.ota.otaUpdateConfirmation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.presentationLayer.ota.OtaActivity;
import com.quadaza.ui.view.CustomButton;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialogs.MessageDlgV3;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class OtaUpdateConfirmationFrg extends Fragment implements View.OnClickListener, IOtaUpdateConfirmation {

    public static final String FRAGMENT_TAG = "OtaUpdateConfirmationFrg";

    private static final String TAG = "OtaUpdateConfirmationFr";

    private CustomButton customButtonInstallUpdate;
    private OtaUpdateConfirmationPresenter presenter;
    /**
     * Non-null from the creation of the retry dialog until its dismiss callback, and
     * showSelectDialog uses that to refuse a second dialog.
     */
    private DialogFragment dialogFragment = null;  // Диалог ошибки с повтором
    /**
     * Set back to null when progress stops, so the next startProgress builds a new dialog.
     */
    private DialogFragment progressDialogFragment = null;   // Диалог загрузки


    public static OtaUpdateConfirmationFrg newInstance() {
        return new OtaUpdateConfirmationFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ota_update_confirmation_fragment, container, false);
        customButtonInstallUpdate = (CustomButton) rootView.findViewById(R.id.ota_update_confirmation_button_install_update);
        customButtonInstallUpdate.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps the same presenter when the view is rebuilt on this fragment
        // instance, since onDestroyView only detaches it.
        if (presenter == null) {
            presenter = new OtaUpdateConfirmationPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.subscribeWorkerFrg();
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.unsubscribeWorkerFrg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroyWork();
        presenter.detachView();
    }


    @Override
    public void changeFragmentToInstallUpdate() {
        // The tag lookup stops a repeated result from replacing the screen twice, and the cast
        // requires the host activity to be an OtaActivity.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("OtaInstallUpdateFrg") == null) {
            ((OtaActivity) getActivity()).replaceFragment("OtaInstallUpdateFrg");
        }
    }

    @Override
    public void changeFragmentToNext() {
        if (getActivity().getSupportFragmentManager().findFragmentByTag("OtaPressSensorFrg") == null) {
            ((OtaActivity) getActivity()).replaceFragment("OtaPressSensorFrg");
        }
    }

    @Override
    public void changeFrgOnError() {
        // Errors leave this flow through the host's back handling, not through a named screen.
        getActivity().onBackPressed();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ota_update_confirmation_button_install_update) {
            Timber.tag(TAG).d(">>> onClick: OtaUpdateConfirmationFrg    presenter.startInstall()");
            presenter.startInstall();
        }
    }


    @Override
    public void showSelectDialog(int idShowDialog) {
        // Only one retry dialog can be open at a time; a request made while one is open is dropped
        // along with its message.
        if (dialogFragment != null) {
            return;
        }
        Timber.tag(TAG).d(">> showSelectDialog: " + getResources().getString(idShowDialog));
        dialogFragment = new MessageDlgV3();

        ((MessageDlgV3) dialogFragment).setText1("Ошибка");
        ((MessageDlgV3) dialogFragment).setText2(getResources().getString(idShowDialog));
        ((MessageDlgV3) dialogFragment).showCancel();
        ((MessageDlgV3) dialogFragment).showOk();
        ((MessageDlgV3) dialogFragment).setCancelButtonText("ОТМЕНА");
        ((MessageDlgV3) dialogFragment).setOkButtonText("ПОВТОРИТЬ");

        ((MessageDlgV3) dialogFragment).setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object retryPressed) {
                // The argument is unboxed, so it must be a non-null Boolean; true restarts the
                // whole install from the Bluetooth check, and false goes back through
                // changeFrgOnError.
                if ((boolean) retryPressed) {
                    presenter.startInstall();
                    Timber.tag(TAG).d(">> showSelectDialog: press ОТМЕНА ");
                } else {
                    Timber.tag(TAG).d(">> showSelectDialog: press ПОВТОРИТЬ ");
                    changeFrgOnError();
                }
            }

            @Override
            public void doByDismissed() {
                // Clearing the field here lets a later error open a new dialog.
                dialogFragment = null;
            }

            @Override
            public void doButtonClick2() {

            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "messageDialog");
    }

    @Override
    public void showToast(int idMess) {
        Toast.makeText(getActivity(), getResources().getString(idMess), Toast.LENGTH_LONG).show();
    }


    @Override
    public void startProgress() {
        try {
            // Disabling the button keeps a second tap from starting another install while one
            // runs; stopProgress turns it back on.
            customButtonInstallUpdate.setClickable(false);
            if (progressDialogFragment == null) {
                progressDialogFragment = ProgressDialogFragment.newInstance("", true, false);
                // Shown through the child fragment manager, while the retry dialog uses the
                // activity's; an exception here is printed and ignored, and the button stays
                // disabled.
                progressDialogFragment.show(this.getChildFragmentManager(), "progressDialog");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void stopProgress() {
        customButtonInstallUpdate.setClickable(true);
        if (progressDialogFragment != null) {
            try {
                progressDialogFragment.dismiss();
                progressDialogFragment = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Cleared even when dismiss throws, so a stale reference never blocks the next
        // startProgress.
        progressDialogFragment = null;
    }
}
