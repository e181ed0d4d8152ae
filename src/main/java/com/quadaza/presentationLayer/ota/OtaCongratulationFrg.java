/*
 * Final screen after a firmware update. It plays a background animation and sends two analytics
 * events carrying the device name. It also resets the stored connection counter to 0, records the
 * current time as the last update time, and clears the saved firmware version for
 * OtaActivity.workMac. All of this runs in onCreateView, so it repeats each time the view is
 * recreated. The complete button leaves through a back press, and onDestroyView cancels the
 * animation.
 */
package com.quadaza.presentationLayer.ota;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.valsarex.onetrakshare.DeviceKt;
import com.quadaza.ui.view.CustomButton;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

public class OtaCongratulationFrg extends Fragment implements View.OnClickListener {

    /**
     * Loaded in initAnimation each time the view is created, then started on the background image.
     */
    private Animation animation;
    private CustomButton customButtonComplete;
    private ImageView imageViewCongratulationBackground;
    public static final String FRAGMENT_TAG = "OtaCongratulationFrg";

//---------------------------------------------------------------------------------------------------------------------------------

    public static OtaCongratulationFrg newInstance() {
        return new OtaCongratulationFrg();
    }

//---------------------------------------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.ota_congratulation_fragment, container, false);
        // Order matters here. startAnimation needs both the image view from initViews and the
        // animation from initAnimation.
        initViews(fragView);
        initAnimation();
        startAnimation();

        ValsarexAnalytics.Companion.send(EventAnalytics.VIEW_OTA_SUCCESS_SETTINGS_ANDROID, EventKeys.VALUE, DeviceKt.getDeviceName());
        ValsarexAnalytics.Companion.send(EventAnalytics.VIEW_OTA_SUCCESS_SETTINGS, EventKeys.VALUE, DeviceKt.getDeviceName());

        // The counter goes back to 0 and the last-update time becomes the current epoch
        // milliseconds, each time this view is created.
        Prefs.BLE_DEVICE_ATER_UPDATE_OTA_COUNT_CONNECTED_DEVICE.set(0);
        Prefs.BLE_DEVICE_UPDATE_OTA_LAST_TIME.set(System.currentTimeMillis());

        //сбрасываем сохранённую версию прошивки устройства
        ModelDeviceInfo.setModelDeviceVersionFirmware(OtaActivity.workMac, "");
        return fragView;
    }

//---------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopAnimation reads the animation back from the image view rather than from the
        // animation field.
        stopAnimation();
    }

//---------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // replaceFragment and startInformationFragment add no back stack entries, so this back
            // press reaches the activity's default handling, which closes OtaActivity.
            case R.id.ota_congratulation_fragment_button_continue_or_update:
                //возвращаемся назад
                getActivity().onBackPressed();
                break;
        }
    }

//---------------------------------------------------------------------------------------------------------------------------------

    public void startAnimation() {
        imageViewCongratulationBackground.startAnimation(animation);
    }

    public void stopAnimation() {
        imageViewCongratulationBackground.getAnimation().cancel();
    }

//---------------------------------------------------------------------------------------------------------------------------------

    private void initAnimation() {
        // Uses the host activity as context, so this must run while the fragment is attached;
        // onCreateView satisfies that.
        animation = AnimationUtils.loadAnimation(getActivity(), com.example.onboarding.R.anim.ota_cangratulatulation_animation_background);
    }

//---------------------------------------------------------------------------------------------------------------------------------

    private void initViews(View fragmentOtaGreetingsView) {

        //фоновая картинка для анимации
        imageViewCongratulationBackground = fragmentOtaGreetingsView.findViewById(R.id.ota_congratulation_fragment_image_view_congratulation_background);

        // вешаем setOnClickListener на кнопку завершения
        customButtonComplete = fragmentOtaGreetingsView.findViewById(R.id.ota_congratulation_fragment_button_continue_or_update);
        // This fragment is the listener, and onClick tells the button apart by its view id.
        customButtonComplete.setOnClickListener(this);
    }

//---------------------------------------------------------------------------------------------------------------------------------

}
