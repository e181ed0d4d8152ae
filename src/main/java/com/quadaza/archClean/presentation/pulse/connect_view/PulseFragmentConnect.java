/*
 * Shows a heart-rate connect screen whose start button goes back when a heart-rate sensor is
 * already known; otherwise it asks the presenter to show a confirmation dialog. The dialog's yes
 * answer opens device search for a bracelet. The presenter is created once per fragment instance,
 * attached in each onCreateView and detached in onDestroyView. Every dialog callback clears
 * applyDialog.
 */
package com.quadaza.archClean.presentation.pulse.connect_view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity;
import com.quadaza.dataLayer.bleDevice.sender.SendToHeartRate;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.view.CustomButton;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

public class PulseFragmentConnect extends Fragment
        implements IPulseFrgConnect {

    private static final String TAG = "PulseFragmentConnect";
    private static final String HAVE_DEVICE = "HAVE_DEVICE";

    private CustomButton btnStart;
    private PulseConnectPresenter connectPresenter;

    IDialogFragment dialogApply;
    private DialogFragmentApply applyDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_connect, container,false);
        if (connectPresenter == null){
            connectPresenter = new PulseConnectPresenter();
        }
        // Reattached each time the view is recreated, because onDestroyView detaches it.
        connectPresenter.attachView(this);

        initView(view);

        btnStart.setOnClickListener(o->{
            if (!SendToHeartRate.isHaseHeartRate()){
                connectPresenter.createDialogApply();
            }else{
                getActivity().onBackPressed();
            }
        });

        if ("onetrack".equals("hrm")) {
            ((BaseFragmentActivity)getActivity()).setDrawerMenuOff(false);
            ((BaseFragmentActivity)getActivity()).setToggleAsBack(true);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        connectPresenter.detachView();
    }

    public void setDialogApply(IDialogFragment dialogApply) {
        this.dialogApply = dialogApply;
    }

    @Override
    public void showDialogApply() {
        // Prevents a second dialog while one is open; each callback below resets the field so a
        // later tap can open it again.
        if (applyDialog == null) {
            applyDialog = new DialogFragmentApply();
            applyDialog.setDialogApply(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object object) {
                    // Only HAVE_DEVICE, sent by the yes button, starts the search; any other
                    // string is ignored, and the field is still reset.
                    switch ((String)object){
                        case HAVE_DEVICE:{
                            Log.d(TAG, "doButtonClick1: ");
                            showSeachFragment();
                            break;
                        }

                    }
                    applyDialog = null;
                }
                @Override
                public void doButtonClick2() {
                    applyDialog = null;
                }
                @Override
                public void doByDismissed() {
                    applyDialog = null;
                }

            });
            applyDialog.show(getFragmentManager(), "apply" );

        }
    }

    private void initView(View view) {
        btnStart = (CustomButton) view.findViewById(R.id.btnStart);
    }



    /**
     * Launches device search for bracelets on the UI thread; does nothing when the fragment is no
     * longer attached to an activity.
     */
    private void showSeachFragment() {

        Activity ratingFragmentActivity = getActivity();
        if (ratingFragmentActivity != null) {
            ratingFragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SearchDeviceActivity.Companion.activityStart(getActivity(), SearchDeviceActivity.SearchDeviceType.BRACELET, false);
                }
            });


        }

    }

}
