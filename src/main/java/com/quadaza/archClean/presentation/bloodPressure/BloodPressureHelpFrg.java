/*
 * Blood-pressure help page that acts as the view for BloodPressureHelpPresenter. The More button
 * is forwarded to the presenter's getMoreInfo, and showMoreInfo swaps in BloodPressureHelpMoreFrg
 * on the back stack. AddBPActivity.onBackPressed looks up FRAGMENT_TAG and the
 * "BloodPressureHelpMoreFrg" tag used here to decide between finishing and popping.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talsanor.onetracklife.R;

public class BloodPressureHelpFrg extends Fragment implements IBloodPressureHelpView {

    /**
     * AddBPActivity.onBackPressed looks this tag up to tell whether the help page is in the
     * fragment manager.
     */
    public static final String FRAGMENT_TAG = "BloodPressureHelpFrg";

    private BloodPressureHelpPresenter presenter;

    public static BloodPressureHelpFrg newInstance() {
        return new BloodPressureHelpFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bp_help_layout, container, false);
        Button button=(Button)view.findViewById(R.id.more);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is set in onViewCreated, which runs after this view is returned
                // and before any click can arrive.
                presenter.getMoreInfo();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An existing presenter is reused when only the view is recreated, and is reattached to
        // the new view.
        if (presenter == null) {
            presenter = new BloodPressureHelpPresenter();
        }

        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle(R.string.blood_pressure_help_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @UiThread
    @Override
    public void showMoreInfo() {

        Fragment fragment = BloodPressureHelpMoreFrg.newInstance();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        ft.setCustomAnimations(R.anim.slide_in_l, R.anim.slide_out_l, R.anim.slide_in_r, R.anim.slide_out_r);
        // This tag string must stay equal to the one AddBPActivity.onBackPressed checks. Back from
        // this page then pops to the help page instead of finishing the activity.
        ft.replace(R.id.fragment_container, fragment, "BloodPressureHelpMoreFrg")
                .addToBackStack(null)
                .commit();
    }

    protected void setActionBarTitle(int titleId) {
        FragmentActivity activity = getActivity();
        if( activity != null ) {
            try {
                ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
                if( actionBar != null ) {
                    actionBar.setTitle(getString(titleId));
                }
            } catch(ClassCastException cce) {
                // A host that is not an AppCompatActivity only logs the cast failure and keeps its
                // title.
                cce.printStackTrace();
            }
        }
    }
}
