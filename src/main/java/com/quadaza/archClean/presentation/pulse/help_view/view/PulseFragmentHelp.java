/*
 * Shows heart-rate limit values on the pulse help screen. onCreate gets the presenter from the DI
 * pulse component. onCreateView sets the action bar title, binds seven text views and at once
 * requests limits for the current time. The presenter attaches in onStart and detaches in
 * onDestroyView, which also restores the main pulse title. When the presenter delivers the limit
 * map through setTextInTextView, each value is written as a whole number with a beats-per-minute
 * suffix. Options menu items are hidden while this fragment is shown.
 */
package com.quadaza.archClean.presentation.pulse.help_view.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.pulse.help_view.presenter.IPulseHelpPresenter;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.Map;

import javax.inject.Inject;

public class PulseFragmentHelp extends Fragment implements IPulseFragmentHelp {

    @Inject
    IPulseHelpPresenter presenter;

    private CustomTextView titleMaxPulse;
    private CustomTextView maxPulse;
    private CustomTextView anaerobicPulse;
    private CustomTextView aerobicPulse;
    private CustomTextView fatPulse;
    private CustomTextView mildPulse;
    private CustomTextView peacePulse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView uses the presenter field.
        DI.getInstance().componentManager().pulseComponent().inject(this);
        // Without this, onPrepareOptionsMenu is not called and the host's menu items would stay
        // visible.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_help, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.pulseTitleHelp);
        // Views are bound before the request, because setTextInTextView writes into these fields.
        initView(view);
        // Limits are looked up for the moment the view is created, so each view creation triggers
        // a new request.
        presenter.getPulseLimit(System.currentTimeMillis());
        if ("onetrack".equals("hrm")) {
            ((BaseFragmentActivity) getActivity()).setDrawerMenuOff(false);
            ((BaseFragmentActivity) getActivity()).setToggleAsBack(true);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detachView in onDestroyView.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, results that are still in flight are dropped by the presenter's getView()
        // check.
        presenter.detachView();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.pulseTitleMain);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Each item present at prepare time is hidden, not removed, so the items stay in the menu.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(false);
        }
    }

    @Override
    public void setTextInTextView(Map<PulseLimitEnum, Float> pulseLimit) {

        // Every key read in this method must be present in the map, or unboxing a null Float
        // throws NullPointerException. intValue() truncates toward zero, so 179.8 is shown as 179.
        titleMaxPulse.setText(getResources().getString(R.string.titleHelp) +
                pulseLimit.get(PulseLimitEnum.MAXPULSE).intValue() +
                getResources().getString(R.string.beatsMinute));
        // maxPulse through mildPulse each take the key one step below their own name: maxPulse
        // gets ANAEROBICPULSE, and so on down to PEACEPULSE.
        maxPulse.setText(pulseLimit.get(PulseLimitEnum.ANAEROBICPULSE).intValue() +
                getResources().getString(R.string.beatsMinute));
        anaerobicPulse.setText(pulseLimit.get(PulseLimitEnum.AEROBICPULSE).intValue() +
                getResources().getString(R.string.beatsMinute));
        aerobicPulse.setText(pulseLimit.get(PulseLimitEnum.FATPULSE).intValue() +
                getResources().getString(R.string.beatsMinute));
        fatPulse.setText(pulseLimit.get(PulseLimitEnum.MILDPULSE).intValue() +
                getResources().getString(R.string.beatsMinute));
        mildPulse.setText(pulseLimit.get(PulseLimitEnum.PEACEPULSE).intValue() +
                getResources().getString(R.string.beatsMinute));
        // PEACEPULSE is used a second time here, with the R.string.min text placed before the
        // number.
        peacePulse.setText(getResources().getString(R.string.min) +
                pulseLimit.get(PulseLimitEnum.PEACEPULSE).intValue() +
                getResources().getString(R.string.beatsMinute));
    }

    /**
     * Binds all seven text fields. This must run before any setTextInTextView call.
     */
    private void initView(View view) {

        titleMaxPulse = view.findViewById(R.id.titleMaxPulse);
        peacePulse = view.findViewById(R.id.peacePulse);
        mildPulse = view.findViewById(R.id.mildPulse);
        fatPulse = view.findViewById(R.id.fatPulse);
        aerobicPulse = view.findViewById(R.id.aerobicPulse);
        anaerobicPulse = view.findViewById(R.id.anaerobicPulse);
        maxPulse = view.findViewById(R.id.maxPulse);
    }

}
