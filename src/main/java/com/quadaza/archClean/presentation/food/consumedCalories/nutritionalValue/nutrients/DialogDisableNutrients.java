/*
 * Builds a fragment with one button whose label depends on whether the IS_BRASLET_DEVICE component
 * flag is enabled. Clicking it opens the URL from SendToBraclet.getGoodAccountUrl() in whatever
 * app handles ACTION_VIEW.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.ControlAccessHelper;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.talsanor.onetracklife.R;

public class DialogDisableNutrients extends Fragment {

    public static final String TAG = "DialogDisableNutrients";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.food_nutrients_disable,container,false);
        TextView upgradeDeviceBtn = view.findViewById(R.id.upgrade_device_btn);

        // The flag changes only the label; the click handler below opens the same URL in both
        // cases.
        if (!ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")){
            upgradeDeviceBtn.setText("УЗНАТЬ О БРАСЛЕТЕ");
        }else{
            upgradeDeviceBtn.setText("УЛУЧШИТЬ АККАУНТ");
        }


        upgradeDeviceBtn.setOnClickListener(v -> {
            Intent upgradeAccountIntent = new Intent(Intent.ACTION_VIEW);
            upgradeAccountIntent.setData(Uri.parse(SendToBraclet.getGoodAccountUrl()));
            // This catches every exception, so both a missing handler app and a null activity
            // after detaching end in the toast instead of a crash.
            try {
                getActivity().startActivity(upgradeAccountIntent);
            } catch (Exception e) {
                Toast.makeText(getContext(), "Не найден браузер", Toast.LENGTH_SHORT).show();
            }
        });


        return view;
    }





}
