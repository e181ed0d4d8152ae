/*
 * Shows an information screen with the app version, the paired bracelet's model, MAC and firmware,
 * its battery level, an optional blood-pressure monitor block, and links for support email and the
 * user agreement. The battery label first shows the level saved in Prefs. Each later "connected"
 * emission for a TYPE_V1 bracelet sends a battery command, saves the decoded level to Prefs and
 * redraws the label on the UI thread. The connection-state subscription is kept in
 * compositeSubscription, and onDestroyView clears it. setChargeLevel turns the stored step value
 * into the percentage text.
 */
package com.quadaza.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quadaza.application.utils.StoredData;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdBatteryStatus;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class About extends BaseFragment {
    private static final String TAG = "About";
    private CustomTextView bracelet_model, mac_id, appVersion, otaVersopn, chargeLevel, chargeLevelestimation;
    private RelativeLayout lowBatInfo;
    /**
     * Holds the connection-state subscription so that onDestroyView can drop it together with the
     * view.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_information, container, false);

        // The three clickable rows all go to onClick, which tells them apart by view id.
        view.findViewById(R.id.relative1).setOnClickListener(this);
        view.findViewById(R.id.contacts).setOnClickListener(this);
        view.findViewById(R.id.license).setOnClickListener(this);

        lowBatInfo = (RelativeLayout) view.findViewById((R.id.relative_low_battery));

        appVersion = (CustomTextView) view.findViewById(R.id.version_num);
        // The Russian prefix reads "Version:".
        appVersion.setText("Версия: " + StoredData.getInstance().APP_VERSION);

        bracelet_model = (CustomTextView) view.findViewById(R.id.model_id);
        bracelet_model.setText(GlobalOperationsCtrl.getBraceletMarketingName());

        mac_id = (CustomTextView) view.findViewById(R.id.mac_id);
        mac_id.setText(Prefs.MAC_ADDRESS_BRACELET.getStr());

        otaVersopn = (CustomTextView) view.findViewById(R.id.ota_num);
        otaVersopn.setText(Prefs.BLE_DEVICE_FW_VERSION.getStr());

        chargeLevel = (CustomTextView) view.findViewById(R.id.charge_num);
        chargeLevelestimation = (CustomTextView) view.findViewById(R.id.days_estimation);

        // A negative stored level is treated as "no reading yet", and the label keeps its layout
        // text.
        if (Prefs.BRACELET_BATERY_LEVEL.getInt() >= 0) {
            setChargeLevel(Prefs.BRACELET_BATERY_LEVEL.getInt());
        }

        Log.d(TAG, "onCreateView: ");

        // onError and onCompleted are empty, so a failed connection stream only stops the battery
        // refresh.
        compositeSubscription.add(SendToBraclet.isConnectedState().subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean connected) {
                if (connected) {
                    // Only TYPE_V1 bracelets are asked for their battery. The null check covers
                    // the case where no bracelet type has been set yet.
                    if (SendToBraclet.braceletsType != null && SendToBraclet.braceletsType == BraceletType.TYPE_V1) {
                        SendToBraclet.sendCmd(new CmdBatteryStatus()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<byte[]>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<byte[]> data) {
                                Log.d(TAG, "onNext: ");
                                // Saving the level lets the next onCreateView show it at once
                                // through the check above.
                                final int batteryStatus = CmdBatteryStatus.getLevel(data);
                                Prefs.BRACELET_BATERY_LEVEL.set(batteryStatus);
                                // getActivity() is null once the fragment is detached, and in that
                                // case the label is not updated. The result is still saved to
                                // Prefs.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setChargeLevel(batteryStatus);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        }));

        // An alpha of 255 makes the action bar colour taken from FoodActivity fully opaque.
        ColorDrawable colorDrawable = new ColorDrawable(FoodActivity.actionBarBackground);
        colorDrawable.setAlpha(255);
        // The cast requires the host activity to be a BaseFragmentActivity.
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        if (null != activity.getSupportActionBar())
            activity.getSupportActionBar().setBackgroundDrawable(colorDrawable);

        View braceletDataBlock = view.findViewById(R.id.bracelet_data_block);
        // An empty saved bracelet MAC means no bracelet is paired, so its block is hidden.
        if (braceletDataBlock != null && "".equals(Prefs.MAC_ADDRESS_BRACELET.getStr())) {
            braceletDataBlock.setVisibility(View.GONE);
        }

        View bpDataBlock = view.findViewById(R.id.bp_data_block);
        // When a blood-pressure MAC is saved, the else branch fills in that device's saved
        // marketing name and MAC.
        if (bpDataBlock != null && "".equals(Prefs.MAC_ADDRESS_BP.getStr())) {
            bpDataBlock.setVisibility(View.GONE);
        } else {
            CustomTextView bp_model = (CustomTextView) view.findViewById(R.id.bp_model);
            CustomTextView bp_id = (CustomTextView) view.findViewById(R.id.bp_id);
            bp_model.setText(Prefs.BP_DEVICE_MARKETING_NAME.getStr());
            bp_id.setText(Prefs.MAC_ADDRESS_BP.getStr());
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes the connection listener but leaves the composite usable, so a
        // recreated view can add a new subscription to it.
        compositeSubscription.clear();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.relative1:
                Bundle bundle = new Bundle();
                break;
            case R.id.contacts:
                Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
                emailSelectorIntent.setType("text/plain");
                // LogWriter.sendEmail is tried first. The mailto intent below is built only when
                // that call returns false. Its subject carries the phone model, Android version,
                // app version and firmware for support.
                if (!LogWriter.getInstance().sendEmail(getMyActivity(), "Вопросы Пользователя.")) {
                    emailSelectorIntent.putExtra(Intent.EXTRA_SUBJECT, "Вопросы Пользователя. " + "PhoneModel: " + StoredData.getInstance().PHONE_MODEL + " " + "OS: Android v" + StoredData.getInstance().ANDROID_VERSION + " AppRouter r" + StoredData.getInstance().APP_VERSION + " Firmware v" + Prefs.BLE_DEVICE_FW_VERSION.getStr());
                    emailSelectorIntent.setData(Uri.parse("mailto:" + getActivity().getResources().getString(com.example.onboarding.R.string.support_email)));
                    try {
                        startActivity(emailSelectorIntent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        Toast.makeText(getContext(), "не найдено приложение для чтения E-mail", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.license:
                // Opens the user-agreement URL. Any exception shows a toast that reads "browser
                // not found".
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.url_user_agreement)));
                try {
                    getActivity().startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getContext(), "не найден браузер", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState newState) {
    }

    @Override
    public void connectionChangedHandler() {

    }
    /**
     * The argument is a step count, and each step is 12.5%. Zero shows "<10%". Even values give
     * whole numbers and are rounded to drop the ".0": 4 gives "50%". Odd values always end in .5
     * and are printed as doubles: 3 gives "37.5%".
     */
    private void setChargeLevel(int percent) {
        if (percent == 0) {
            chargeLevel.setText("<10%");
        } else
        if (percent % 2 == 0) {
            chargeLevel.setText(Math.round(((double)percent) * 12.5) + "%");
        } else {
            chargeLevel.setText((((double)percent) * 12.5) + "%");
        }
        // The low-battery row is shown for zero or less and is never hidden again here.
        if (percent<1){
            lowBatInfo.setVisibility(View.VISIBLE);
        }
    }
}
