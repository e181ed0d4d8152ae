/*
 * Shows a device screen as a RecyclerView list in which position 0 is bound as a device card from
 * a DeviceModel and every later position as a title/subtitle row from a DeviceActivity.MenuItems.
 * getItemViewType picks the layout, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder passes the raw list element to that holder's onBind, which casts it. The card
 * shows battery, firmware, sync date and identifier, and its buttons start the firmware-update or
 * upgrade activity through the adapter's context. A tap counter and timestamp kept on the adapter
 * are shared by card holders and reveal the firmware button after a run of quick taps on the
 * device image.
 */
package com.quadaza.presentationLayer.newpreferences.devices.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.onetraktcp.api.Profile;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity;
import com.quadaza.presentationLayer.newpreferences.PreferencesUtils;
import com.quadaza.presentationLayer.newpreferences.devices.DeviceActivity;
import com.quadaza.presentationLayer.newpreferences.devices.customprogressbar.BatteryIndicator;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;
import com.quadaza.presentationLayer.ota.OtaActivity;
import com.quadaza.presentationLayer.upgrade.UpgradeActivity;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

import java.util.Arrays;
import java.util.List;

public class MyDevicesRVAdapter extends RecyclerView.Adapter<MyDevicesRVAdapter.AViewHolder> {
    private static final String TAG = "MyDevicesRVAdapter";

    /**
     * Mixed-type list: element 0 must be a DeviceModel and every other element a
     * DeviceActivity.MenuItems, or the casts in the holders' onBind throw ClassCastException.
     */
    private List<Object> list;
    
    /**
     * The card buttons show toasts and start activities through this context, not through the
     * view's own context.
     */
    Context context;

    private static final int CARD_TYPE = 0;
    private static final int TEXT_TYPE = 1;

    public MyDevicesRVAdapter(List<Object> list, Context context) {
        this.list = list;
        this.context = context;
        // Logs every element, so the list must be non-null when the adapter is built.
        Log.d(TAG, "MyDevicesRVAdapter: " + Arrays.toString(list.toArray()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(AViewHolder holder, int position) {
        // The holder casts the element itself, so its type must match what getItemViewType chose
        // for this position.
        holder.onBind(list.get(position));
    }

    @Override
    public MyDevicesRVAdapter.AViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than CARD_TYPE falls through to the menu-row layout.
        switch (viewType) {
            case CARD_TYPE:
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.my_devices_item, parent, false);
                return new MyDevicesRVAdapter.CardTypeVH(view);
            default:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.my_devices_item_menu, parent, false);
                return new MyDevicesRVAdapter.TextTypeVH(view);
        }
    }

    /**
     * Only the reference is replaced and no notify call is made here, so the caller must notify
     * the adapter for the rows to refresh.
     */
    public void setList(List<Object> list) {
        this.list = list;
    }

    public abstract class AViewHolder extends RecyclerView.ViewHolder {
        public AViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Receives the uncast list element for this position.
         */
        public abstract void onBind(Object content);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a card, whatever the list actually contains.
        if (position == 0) return CARD_TYPE;
        return TEXT_TYPE;
    }

    /**
     * Held on the adapter rather than on a holder, so all card holders share one counter and one
     * timestamp.
     */
    int deviceClickCounter = 0;
    long lastDeviceImgClick = 0;

    public class TextTypeVH extends AViewHolder {

        CustomTextView mainTitle;
        CustomTextView subTitle;
        /**
         * Public copy of the last bound item's title.
         */
        public String title;

        public TextTypeVH(View itemView) {
            super(itemView);

            mainTitle = itemView.findViewById(R.id.main_title);
            subTitle = itemView.findViewById(R.id.sub_title);

        }

        @Override
        public void onBind(Object content) {
            DeviceActivity.MenuItems item = (DeviceActivity.MenuItems) content;

            mainTitle.setText(item.getTitle());
            title = item.getTitle();
            // Only a null subtitle hides the view; an empty string still shows an empty, visible
            // subtitle.
            if(item.getSubTitle() == null) subTitle.setVisibility(View.GONE);
            else {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(item.getSubTitle());
            }
        }
    }

    public class CardTypeVH extends AViewHolder {

        CustomTextView lastSync;
        CustomTextView marketName;
        CustomTextView deviceType;
        CustomTextView batteryText;
        CustomTextView identifier;
        CustomTextView firmwareVersion;
        CustomTextView firmwareInfo;
        ImageView deviceImg;
        BatteryIndicator batteryImg;
        FrameLayout version;
        CustomTextView firmware_button;
        CustomTextView upgrade_button;

        public CardTypeVH(View itemView) {
            super(itemView);

            lastSync = itemView.findViewById(R.id.last_sync);
            marketName = itemView.findViewById(R.id.market_name);
            deviceType = itemView.findViewById(R.id.device_type);
            batteryText = itemView.findViewById(R.id.battery_amount);
            identifier = itemView.findViewById(R.id.identifier);
            firmwareVersion = itemView.findViewById(R.id.firmware_version);
            firmwareInfo = itemView.findViewById(R.id.firmware);
            deviceImg = itemView.findViewById(R.id.device_img);
            batteryImg = itemView.findViewById(R.id.battery);
            version = itemView.findViewById(R.id.firmware_ll);
            firmware_button = itemView.findViewById(R.id.firmware_button);
            upgrade_button = itemView.findViewById(R.id.upgrade_button);

            // Creating any card holder restarts the shared tap count.
            deviceClickCounter = 0;

            // repeated fast taps on the device image reveal the firmware button
            deviceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check runs before counting. The first tap resets the counter to 0
                    // because the stored time starts at 0. Each later tap within a second of the
                    // previous one adds one, so tap 12 makes it 11 and tap 13 shows the button. A
                    // rebind hides the button again through setFirmwareInfo.
                    if(deviceClickCounter > 10){
                        firmware_button.setVisibility(View.VISIBLE);
                    }
                    // The absolute difference means a clock step backward still counts as a small
                    // gap. Any gap of a second or more restarts the count.
                    if(Math.abs(lastDeviceImgClick - System.currentTimeMillis()) < 1000){
                        deviceClickCounter++;
                    }else{
                        deviceClickCounter = 0;
                    }
                    lastDeviceImgClick = System.currentTimeMillis();
                }
            });
        }

        @Override
        public void onBind(Object content) {
            final DeviceModel dModel = (DeviceModel) content;

            // Tonometer, scale and heart-rate behaviours skip the firmware and upgrade button
            // logic entirely.
            if(dModel.getBehaviour() != PreferencesUtils.TONOMETER_TYPE_BEHAVIOR &&
                    dModel.getBehaviour() != PreferencesUtils.SCALE &&
                    dModel.getBehaviour() != PreferencesUtils.HEARTH_RATE){

                setFirmwareInfo(dModel.getBattery(), dModel.isHasFirmwareUpdate(), dModel.isHasUpgrade());
            }

            // The version frame needs a non-excluded behaviour and isShowFirmware. Otherwise the
            // firmwareInfo message that setFirmwareInfo may have just shown is hidden too.
            if(dModel.getBehaviour() != PreferencesUtils.TONOMETER_TYPE_BEHAVIOR &&
                    dModel.getBehaviour() != PreferencesUtils.SCALE &&
                    dModel.getBehaviour() != PreferencesUtils.HEARTH_RATE &&
                    dModel.isShowFirmware()){

                version.setVisibility(View.VISIBLE);
                firmwareVersion.setText(dModel.getFirmwareVersion());
            } else {
                version.setVisibility(View.GONE);
                firmwareInfo.setVisibility(View.GONE);
            }

            if(dModel.isShowBattery()){
                // The battery percentage is mapped onto the indicator by integer division: 47
                // gives 4, 100 gives 10, and 9 gives 0.
                batteryImg.setProgress(dModel.getBattery() / 10);
                batteryText.setText(dModel.getBattery() + "%");

                batteryImg.setVisibility(View.VISIBLE);
                batteryText.setVisibility(View.VISIBLE);
            } else {
                batteryImg.setVisibility(View.GONE);
                batteryText.setVisibility(View.GONE);
            }

            if(dModel.isShowSyncDate()){
                lastSync.setText("Последняя синхронизация: " + dModel.getLastSyncDateStr());
                lastSync.setVisibility(View.VISIBLE);
            } else {
                lastSync.setVisibility(View.GONE);
            }

            // The name, type text and image are all derived from the behaviour id. The MAC address
            // serves as the visible identifier.
            marketName.setText(dModel.getMarketingNameShort(dModel.getBehaviour()));

            deviceType.setText(PreferencesUtils.getDeviceTypeFullName(dModel.getBehaviour()));
            identifier.setText(dModel.getMacAddress());
            deviceImg.setImageDrawable(ContextCompat.getDrawable(deviceImg.getContext(), PreferencesUtils.getImageSrc(dModel.getBehaviour())));


            // The listeners are replaced on every bind so that they capture the current dModel
            // rather than one from an earlier bind of a recycled holder.
            firmware_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a status equal to the NONE_STATE ordinal counts as active. Any other
                    // status shows the toast and starts nothing.
                    if(dModel.getStatusInt() != Profile.UserDeviceStruct_v2.EnumState.NONE_STATE.ordinal()){
                        Toast.makeText(context, "Статус браслета ждолжен быть \"Активен\"", Toast.LENGTH_SHORT).show();
                    } else {
                        // TYPE_V2 bracelets open NewOtatActivity with the behaviour id and MAC as
                        // extras. Any other type opens OtaActivity with no extras.
                        if (new BusinessFormul().getTypeDeviceById(dModel.getBehaviour(), dModel.getMacAddress())
                                == BraceletType.TYPE_V2) {
                            Intent intent = new Intent(context, NewOtatActivity.class);
                            intent.putExtra("arg:behaviorId", dModel.getBehaviour());
                            intent.putExtra("arg:mac", dModel.getMacAddress());
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, OtaActivity.class));
                        }
                    }
                }
            });

            upgrade_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(UpgradeActivity.createIntent(context, dModel.getMacAddress()));

                }
            });
        }

        /**
         * First hides all three views, then shows the firmware button only when an update exists,
         * the device battery is at least 40 and the phone battery level is at least 30. For
         * example, with an update pending, a device at 55 and a phone at 25, it shows
         * cant_update_firmware instead.
         */
        private void setFirmwareInfo(int battery, boolean updatePossible, boolean upgradePossible){
            firmware_button.setVisibility(View.GONE);
            upgrade_button.setVisibility(View.GONE);
            firmwareInfo.setVisibility(View.GONE);

            if(updatePossible){
                if(battery >= 40){
                    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    // Passing a null receiver returns the current sticky ACTION_BATTERY_CHANGED
                    // intent without registering a listener.
                    Intent batteryStatus = firmwareInfo.getContext().registerReceiver(null, ifilter);
                    // The raw EXTRA_LEVEL is compared to 30 directly. A missing extra gives -1,
                    // which fails the check and shows the cannot-update text.
                    int phoneBatteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

                    if(phoneBatteryLevel >= 30){
                        firmware_button.setVisibility(View.VISIBLE);
                    } else {
                        firmwareInfo.setVisibility(View.VISIBLE);
                        firmwareInfo.setText(R.string.cant_update_firmware);
                    }

                } else{
                    firmwareInfo.setVisibility(View.VISIBLE);
                    firmwareInfo.setText(R.string.cant_update_firmware);
                }
            } else {
                // bracelet has last firmware version
                firmwareInfo.setVisibility(View.VISIBLE);
                firmwareInfo.setText(R.string.latest_firmware);
            }

            if(upgradePossible) {
                upgrade_button.setVisibility(View.VISIBLE);

                // The upgrade button sits at the end when it is alone and at the start when the
                // firmware button is also visible. The gravity is changed on its existing layout
                // params.
                if(firmware_button.getVisibility() != View.VISIBLE){
                    ((FrameLayout.LayoutParams) upgrade_button.getLayoutParams()).gravity = Gravity.END;
                } else {
                    ((FrameLayout.LayoutParams) upgrade_button.getLayoutParams()).gravity = Gravity.START;
                }
            } else {
                upgrade_button.setVisibility(View.GONE);
            }
        }

        /**
         * Applies a color resource id, resolved with firmwareInfo's context, together with a
         * gravity and a CustomTypeface to the given text view.
         */
        private void setTextView(CustomTextView customTextView, int color, int gravity, CustomTypeface typeface){
            customTextView.setTextColor(ContextCompat.getColor(firmwareInfo.getContext(), color));
            customTextView.setGravity(gravity);
            customTextView.setupNewTypefaceIndex(typeface);
        }

    }
}
