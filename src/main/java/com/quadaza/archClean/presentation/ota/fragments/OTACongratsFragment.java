/*
 * Shows the success screen after a bracelet firmware update. newInstance stores a behavior id in
 * the arguments. onCreateView sends two analytics view events, resets the stored firmware version
 * for the address in NewOtatActivity.mac, and inflates the layout. initViews then picks the
 * bracelet picture from the behavior id, and startAnimation runs the background animation. The
 * continue button hands a back press to the host activity. initViews must run before
 * startAnimation and onDestroyView, because it sets the background image field they both use.
 */
package com.quadaza.archClean.presentation.ota.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.valsarex.onetrakshare.DeviceKt;
import com.quadaza.ui.view.CustomButton;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import timber.log.Timber;

public class OTACongratsFragment extends Fragment implements View.OnClickListener {


    /**
     * Holds the same text as FRAGMENT_TAG; this one is used as the Timber log tag.
     */
    public static final String TAG = "OTACongratsFragment";
    /**
     * Set in initViews and read by startAnimation and onDestroyView, so it is only valid while the
     * view exists.
     */
    private ImageView imageViewCongratulationBackground;

    public static final String FRAGMENT_TAG = "OTACongratsFragment";

    public static final String BEHAVIOR_KEY = "behavior_key";

    /**
     * The behavior id goes into the arguments Bundle, which the framework keeps when it recreates
     * the fragment, unlike a constructor parameter.
     */
    public static OTACongratsFragment newInstance(final int behavior) {
        final Bundle bundle = new Bundle();
        bundle.putInt(BEHAVIOR_KEY, behavior);

        final OTACongratsFragment fragment = new OTACongratsFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ValsarexAnalytics.Companion.send(EventAnalytics.VIEW_OTA_SUCCESS_SETTINGS_ANDROID, EventKeys.VALUE,
                DeviceKt.getDeviceName());
        ValsarexAnalytics.Companion.send(EventAnalytics.VIEW_OTA_SUCCESS_SETTINGS, EventKeys.VALUE,
                DeviceKt.getDeviceName());
        View view = inflater.inflate(R.layout.ota_congrats_fragment, container, false);

        // Falls back to 0 when the key is absent. Unless some DeviceBehaviorTypes id equals 0,
        // that reaches the final else in initViews and shows active_05_full_light.
        final int behavior =
                getArguments().containsKey(BEHAVIOR_KEY) ? getArguments().getInt(BEHAVIOR_KEY) : 0;

        // Runs on every view creation, so each time the success screen appears the stored version
        // for that MAC is overwritten with an empty string.
        ModelDeviceInfo.setModelDeviceVersionFirmware(NewOtatActivity.mac, "");

        initViews(view, behavior);

        startAnimation();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the background animation when the view is torn down, before the view is released.
        imageViewCongratulationBackground.getAnimation().cancel();
    }

    @Override
    public void onClick(View v) {
        // Only the continue button is handled here; clicks from any other id fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.ota_congratulation_fragment_button_continue_or_update:
                // Hands navigation to the host activity's back handling rather than replacing the
                // fragment here.
                getActivity().onBackPressed();
                break;
        }
    }

    public void startAnimation() {
        // The animation resource comes from another module's R class, not from this app's R.
        Animation animationCongratulationBackground = AnimationUtils
                .loadAnimation(getActivity(), com.example.onboarding.R.anim.ota_cangratulatulation_animation_background);

        imageViewCongratulationBackground.startAnimation( animationCongratulationBackground );
        imageViewCongratulationBackground.getAnimation().cancel();

    }


    private void initViews(View view,int behavior) {
        imageViewCongratulationBackground = (ImageView) view
                .findViewById(R.id.ota_congratulation_fragment_image_view_congratulation_background);

       ImageView imageViewOtaBraceletAppearance= (ImageView) view.
               findViewById(R.id.ota_congrats_fragment_bracelet_appearance_sport1304);

        Timber.tag(TAG).d("initViews: behavior= "+behavior);
       // Maps the behavior id to a picture, and each pair of ids in one branch shares an image.
       // For example, the C025 id fails the ACTIVE05, LIFE02, pulse and C320 checks and gets
       // c_325_pulse_logo_ota. Ids matching no branch get active_05_full_light, the same as
       // ACTIVE05.
       if (behavior== BusinessFormul.DeviceBehaviorTypes.ACTIVE05.getBehaviorId()){
           Timber.tag(TAG).d("initViews: active");
           imageViewOtaBraceletAppearance.setImageDrawable(
                   ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.active_05_full_light));
       }else {
           if (behavior== BusinessFormul.DeviceBehaviorTypes.LIFE02.getBehaviorId()){
               Timber.tag(TAG).d("initViews: life02");
               imageViewOtaBraceletAppearance.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.active_s_full_light));
           } else if (behavior==BusinessFormul.DeviceBehaviorTypes.CC310PULSE.getBehaviorId()
           ||behavior==BusinessFormul.DeviceBehaviorTypes.C030PULSE.getBehaviorId()){
               imageViewOtaBraceletAppearance.setImageDrawable(
                    ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.pulse_bracelet_logo));

           } else  if (behavior==BusinessFormul.DeviceBehaviorTypes.C320.getBehaviorId()
           || behavior==BusinessFormul.DeviceBehaviorTypes.C020.getBehaviorId() ){
               imageViewOtaBraceletAppearance.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.c_320_pulse_logo_ota));
           } else if (behavior==BusinessFormul.DeviceBehaviorTypes.C325.getBehaviorId()
                   || behavior==BusinessFormul.DeviceBehaviorTypes.C025.getBehaviorId() ){
               imageViewOtaBraceletAppearance.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.c_325_pulse_logo_ota));
           }else if (behavior== BusinessFormul.DeviceBehaviorTypes.B020.getBehaviorId()
                   || behavior ==BusinessFormul.DeviceBehaviorTypes.B210.getBehaviorId()){
               Timber.tag(TAG).d("initViews: B020");
               imageViewOtaBraceletAppearance.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.b_bracelet_logo));
           }else if (behavior== BusinessFormul.DeviceBehaviorTypes.LIFE05.getBehaviorId() ||
                   behavior == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId()){
               Timber.tag(TAG).d("initViews: B020");
               imageViewOtaBraceletAppearance.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ota_device_finish));
           }else {
               imageViewOtaBraceletAppearance.setImageDrawable(
                       ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.active_05_full_light));
           }
       }


        // The fragment itself is the listener, so the click is routed through onClick by the
        // button id.
        final CustomButton ota_finishButton = (CustomButton) view
                .findViewById(R.id.ota_congratulation_fragment_button_continue_or_update);

        ota_finishButton.setOnClickListener(this);

    }

}
