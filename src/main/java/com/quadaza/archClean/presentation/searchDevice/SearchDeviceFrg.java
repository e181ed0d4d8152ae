/*
 * Lets the user pick a nearby Bluetooth LE device and bind it to the account, covering scanning, a
 * sectioned device list, a server-side MAC check and a binding path chosen by device kind. The
 * host SearchDeviceActivity supplies the wanted device type, which onBleDeviceFound uses to filter
 * scan hits; matching devices go into the shared field array, which is rebuilt with group headers
 * and re-sorted on every hit. A tap sends the MAC to the server, and responseListener routes the
 * answer: blood-pressure, heart-rate and scale devices go through SetBehaviorUC, and bracelets go
 * through a connection or vibration check. Each successful path ends in an AllSyncProcess request,
 * whose progress callback shows the success dialog and finishes the activity with an OK result.
 * The progress dialog, the pending Rx subscriptions and the stored MAC preferences are shared
 * state between these asynchronous callbacks.
 */
package com.quadaza.archClean.presentation.searchDevice;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.devices.Utils;
import com.quadaza.dataLayer.bleDevice.getterCMD.BracletV1CMDCreater;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CheckMacAdr;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.DisconnectDevice;
import com.quadaza.domainLayer.behavior.SetBehaviorUC;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.presentationLayer.bloodPressure.BloodPressureActivity;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.rxble.connection.core.RXBLEConnectionWorker;
import com.quadaza.rxble.connection.core.scanning.Responce;
import com.quadaza.rxble.connection.core.scanning.ScanBle;
import com.quadaza.ui.dialog.ChooseBracerVibro;
import com.quadaza.ui.dialog.MacAlreadyUsedFragment;
import com.quadaza.ui.dialog.MacNotFoundDialog;
import com.quadaza.ui.dialog.MessageDlg;
import com.quadaza.ui.fragment.MyTrakContarct;
import com.quadaza.ui.fragment.MyTrakPreseterOld;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialogs.MessageDlgV3;
import com.obletix.text_font.CustomTypeface;
import com.polidea.rxandroidble.scan.ScanResult;
import com.talsanor.onetracklife.BuildConfig;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Implements IMyTrakView so the presenter created in onCreateView can call back into this
 * fragment, for example to show the privacy policy dialog.
 */
public class SearchDeviceFrg extends Fragment implements
        AdapterView.OnItemClickListener,
        View.OnClickListener, MyTrakContarct.IMyTrakView {

    /**
     * Holds the bracelet connection and vibration watchers. unregisterDevice, both
     * tryToConnectToBracelet outcomes and onDestroyView clear it, which also cancels any
     * connection wait still pending.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Request code passed with the two location permissions in startSearchChecking.
     */
    final int MY_PERMISSIONS_REQUEST_LOCATION = 2;

    private BLEListAdapter adapter = null;

    private ProgressDialog progressDialog;

    private static final String TAG = "SearchDeviceFrg";

    /**
     * Request code for the system Bluetooth-enable prompt; onActivityResultProcessor compares
     * against it to tell that prompt's result apart from any other result.
     */
    private static final int REQUEST_ENABLE_BT = 1;

    public SearchDeviceFrg() {
    }


    /**
     * Set to true once the user accepts a bracelet, either through the vibration dialog or a
     * successful V2 connection, and set to false when the vibration dialog is declined.
     * disconnectDevice rolls the stored bracelet MAC back only while this is false.
     */
    private boolean isAddDevice;
    /**
     * Backing list for BLEListAdapter, holding both device rows and generated header rows.
     * onBleDeviceFound, startSearch and onPause mutate it on the main thread, and the adapter
     * reads it directly.
     */
    final ArrayList<DataItem> array = new ArrayList<DataItem>();

    @Override
    public void onAttach(Context context) {
        // The device type and first-open flag must be known before onCreateView picks a layout, so
        // they are read here. Attaching to any other activity fails immediately with a
        // RuntimeException.
        super.onAttach(context);
        if (getActivity() instanceof SearchDeviceActivity) {
            mTypeDevice = ((SearchDeviceActivity) getActivity()).getSearchDeviceType();
            isFirstOpen = ((SearchDeviceActivity) getActivity()).isFirstOpen();
        } else {
            throw new RuntimeException("Should !!! activity instanceof SearchDeviceActivity ");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs and the refresh and home actions appear.
        setHasOptionsMenu(true);
    }


    /**
     * Wanted device kind from the host activity. SCALE, BRACELET and TONOMETR each restrict the
     * scan list to one family, while any other value, such as CHOISE, lets every recognized device
     * through.
     */
    SearchDeviceActivity.SearchDeviceType mTypeDevice = null;

    /**
     * Chooses between the first-time and later variants of the device-added analytics events.
     */
    Boolean isFirstOpen = false;
    /**
     * True until the first activity result arrives. After that, onResume no longer prompts for
     * Bluetooth and restarts the scan silently only when Bluetooth, both permissions and GPS are
     * all ready.
     */
    private volatile boolean canCheckBleAdapter = true;

    /**
     * Created with the fragment, so it posts to the main thread; network callbacks use it for UI
     * work.
     */
    Handler handler = new Handler();

    private ListView list = null;

    /**
     * Non-null only while the cannot-add-bracelet dialog is up, so repeated taps do not stack
     * several copies.
     */
    private MessageDlg messageDlg = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set up the view.
        final View v = inflater.inflate(
                mTypeDevice == SearchDeviceActivity.SearchDeviceType.SCALE ? R.layout.scales_search_layout :
                        R.layout.fragment_devices_list, container, false);
        list = v.findViewById(R.id.devices);
        list.setOnItemClickListener(this);

        // This only wires up the scan result stream; the radio scan itself begins in startSearch.
        // Results are delivered through the main-thread scheduler, so none reach onBleDeviceFound
        // before the adapter below is assigned.
        startScan();

        // Initializes list view adapter.
        adapter = new BLEListAdapter();
        list.setAdapter(adapter);

        mMyTrakPreseterOld = new MyTrakPreseterOld();
        mMyTrakPreseterOld.attachView(this);
        // The presenter may answer through showPrivacyPolicyDialog if the agreement still needs
        // confirming.
        mMyTrakPreseterOld.getUsersAgreementConfirmation();

        return v;
    }

    private MyTrakPreseterOld mMyTrakPreseterOld;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultProcessor(requestCode, resultCode, data);
    }

    /**
     * Receives progress from AllSyncProcess.processResponse. Only an operationData that is a Set
     * marks the sync as finished: it sets MY_TRAK_UI_UPDATE, hides the progress dialog and shows a
     * non-cancelable success message on the UI thread. Every other progress step is only logged.
     */
    private ProgressOfProcessingResponse progressOfProcessingResponse = new ProgressOfProcessingResponse() {
        @Override
        public void onProgress(String errorMessage, Object operationData, boolean isLastOperation) {
            Log.d(TAG, "onProgress: ");
            if (operationData instanceof Set) {
                Prefs.MY_TRAK_UI_UPDATE.set(true);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        MessageDlgV3 closeDialog = new MessageDlgV3();
                        dismissProgressDialog();

                        // The scale text is the preset, so any type not listed in the switch keeps
                        // it.
                        String text = "Весы успешно привязаны.";
                        switch (mTypeDevice) {

                            case BRACELET:
                                text = "Браслет успешно привязан.";
                                break;
                            case SCALE:
                                text = "Весы успешно привязаны.";
                                break;

                            case TONOMETR:
                                text = "Тонометр  успешно привязан.";
                                break;
                            case CHOISE:
                                text = "Устройство успешно привязано.";
                                break;
                        }
                        closeDialog.setText2(text);
                        closeDialog.showOk();
                        closeDialog.setCancelable(false);
                        closeDialog.setOkButtonText("ПОНЯТНО");

                        closeDialog.setCallback(new IDialogFragment() {
                            @Override
                            public void doButtonClick1(Object o) {
                                // Sends the device-added event plus its first-time or later
                                // variant, chosen by isFirstOpen; CHOISE sends none. Finishing
                                // with REQUEST_SEARCH_DEVICE_OK then tells the caller that a
                                // device was bound.
                                switch (mTypeDevice) {
                                    case SCALE:
                                        ValsarexAnalytics.Companion.send(EventAnalytics.NEW_SCALE_ADD);
                                        if (isFirstOpen)
                                            ValsarexAnalytics.Companion.send(EventAnalytics.FIRST_NEW_SCALE_ADD);
                                        else
                                            ValsarexAnalytics.Companion.send(EventAnalytics.NOTFIRST_NEW_SCALE_ADD);
                                        break;

                                    case BRACELET:
                                        ValsarexAnalytics.Companion.send(EventAnalytics.NEW_BRACELET_ADD);
                                        if (isFirstOpen)
                                            ValsarexAnalytics.Companion.send(EventAnalytics.FIRST_NEW_BRACELET_ADD);
                                        else
                                            ValsarexAnalytics.Companion.send(EventAnalytics.NOTFIRST_NEW_BRACELET_ADD);
                                        break;

                                    case TONOMETR:
                                        ValsarexAnalytics.Companion.send(EventAnalytics.NEW_TONOMETR_ADD);
                                        if (isFirstOpen)
                                            ValsarexAnalytics.Companion.send(EventAnalytics.FIRST_NEW_TONOMETR_ADD);
                                        else
                                            ValsarexAnalytics.Companion.send(EventAnalytics.NOTFIRST_NEW_TONOMETR_ADD);
                                        break;

                                }
                                Prefs.MY_TRAK_UI_UPDATE.set(true);
                                activity.setResult(SearchDeviceActivity.REQUEST_SEARCH_DEVICE_OK);
                                activity.finish();
                            }

                            @Override
                            public void doButtonClick2() {

                            }

                            @Override
                            public void doByDismissed() {

                            }
                        });
                        // Uses the activity's fragment manager, unlike the other dialogs here,
                        // which use the child manager.
                        closeDialog.show(getActivity().getSupportFragmentManager(), "messageDialog");
                    });
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Every resume first drops all connections held by RXBLEConnectionWorker, including one
        // left open by an unfinished bracelet check.
        RXBLEConnectionWorker.Companion.disconnectAllDevice();
        // On the first pass the user is asked to enable Bluetooth; its answer comes back through
        // onActivityResultProcessor, which then starts or skips the search.
        if (canCheckBleAdapter) {
            if (!ScanBle.Companion.isBluetoothEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                getActivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                startSearchChecking();
            }
        } else {
            if (ScanBle.Companion.isBluetoothEnabled() && !isPermissionsOff() && isLocationProviderEnabled()) {
                startSearch();
            }
        }
        setActionBarTitle(getResources().getString(com.example.onboarding.R.string.devices_list_header_label));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list is emptied on pause, so stale rows and RSSI values from before the pause never
        // reappear; the next startSearch refills it from fresh scan hits.
        stopSearch();
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        // The vibration confirm dialog does not survive a pause; once it is dropped, a later
        // onPause finds nothing to dismiss.
        if (acceptdialog != null) {
            acceptdialog.dismiss();
            acceptdialog = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the bracelet watchers; the scan subscription from startScan is not part of this
        // composite.
        compositeSubscription.clear();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the super call, and BLE links are dropped after it.
        mMyTrakPreseterOld.detachView();
        super.onDestroy();
        Log.d(TAG, " SearchDeviceFrg onDestroy: ");
        RXBLEConnectionWorker.Companion.disconnectAllDevice();
    }

    /**
     * Ignores names that match none of the four device families, then applies the type filter. For
     * example, with BRACELET as the wanted type, a "Bluetooth BP" hit passes the first test and is
     * dropped by the bracelet check. The remaining hits are classified, possibly renamed, and
     * merged into the list.
     */
    public void onBleDeviceFound(ScanResult device) {
        String deviceName = device.getBleDevice().getName();
        if (isBracelet(deviceName) || isBP(deviceName) || isHRM(deviceName) || isScale(deviceName)) {
            //проверка на весы
            if (mTypeDevice == SearchDeviceActivity.SearchDeviceType.SCALE && !isScale(deviceName)) {
                return;
            }
            //проверка на браслет
            if (mTypeDevice == SearchDeviceActivity.SearchDeviceType.BRACELET && !isBracelet(deviceName)) {
                return;
            }
            //проверка на тонометр
            if (mTypeDevice == SearchDeviceActivity.SearchDeviceType.TONOMETR && !isBP(deviceName)) {
                return;
            }

            // The -1 would survive only if no test matched, which the enclosing if rules out.
            int deviceType = -1;

            String mac = device.getBleDevice().getMacAddress();
            if (isBracelet(deviceName)) {
                deviceType = DataItem.BRACELET_TYPE;
            } else if (isBP(deviceName)) {
                deviceType = DataItem.BP_TYPE;
                // The shown name is built from the second half of the MAC. Example:
                // "AA:BB:CC:DD:EE:FF" is 17 chars, 17 / 2 = 8, substring(8) is ":DD:EE:FF", and
                // dropping the colons gives "VALSAREX DDEEFF".
                deviceName = "VALSAREX " + mac.substring(mac.length() / 2).replace(":", "");
            }
            // This runs on the possibly renamed value. "VALSAREX " plus hex digits never contains
            // "jstyle hrm" or "onetrakbs", so a BP row keeps type 1.
            if (isHRM(deviceName)) {
                deviceType = DataItem.HRM_TYPE;
                deviceName = "VALSAREX " + mac.substring(mac.length() / 2).replace(":", "");
            }
            // These checks are plain ifs after the bracelet test, so a later match overrides an
            // earlier one. A scale name containing "onetrakbs" also contains "valsarex" and first
            // matches as a bracelet; this check then turns it into type 3.
            if (isScale(deviceName)) {
                deviceType = DataItem.SCALE_TYPE;
                deviceName = "VALSAREX " + mac.substring(mac.length() / 2).replace(":", "");
            }

            DataItem dataItem = new DataItem(deviceName, device.getRssi(), mac, deviceType);
            // The headers are stripped before the merge and re-added after it, so the list never
            // holds more than one header per type. Because equality is by MAC, a repeated
            // advertisement from a known device is not added again and keeps its first name and
            // RSSI.
            removeHeaders(array);
            if (!array.contains(dataItem)) array.add(dataItem);
            addHeaders(array);

            // The sort groups rows by type and puts each group's header first (see
            // DataItem.compareTo); getView depends on that order.
            Collections.sort(array);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Opened from the positive button of the location dialog in startSearchChecking.
     */
    public void onClickLocationSettings() {
        getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private MenuItem refreshItem;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_device_menu, menu);
        refreshItem = menu.findItem(R.id.refresh_action);
        // The icon mirrors the scan state: pause while scanning and refresh otherwise, matching
        // the swaps in startSearch and stopSearch.
        if (scanner != null && scanner.isScanning()) {
            refreshItem.setIcon(com.example.onboarding.R.drawable.ic_pause);
        } else {
            refreshItem.setIcon(com.example.onboarding.R.drawable.ic_refresh);
        }
        // The home icon is hidden when a bracelet or blood-pressure MAC is already stored, or in
        // the tonometer flavor inside BloodPressureActivity. Since && binds tighter than ||, the
        // last two conditions act as one pair.
        if (!"".equals(Prefs.MAC_ADDRESS_BRACELET.getStr()) || !"".equals(Prefs.MAC_ADDRESS_BP.getStr())
                || getActivity() instanceof BloodPressureActivity && BuildConfig.FLAVOR.equals("tonometer")) {
            menu.findItem(R.id.home_icon).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only device rows get a tag in getView, so taps on header rows end here.
        DataItem deviceItem = (DataItem) view.getTag();
        if (deviceItem == null) {
            return;
        }

        // A new bracelet cannot be added while a bracelet MAC is stored and BRACER_STATE equals
        // the ordinal of NONE_STATE or MOVED; the user is shown a message instead.
        if (deviceItem.getDeviceType() == DataItem.BRACELET_TYPE && !("").equals(Prefs.MAC_ADDRESS_BRACELET.getStr())) {
            if (Prefs.BRACER_STATE.getInt() == Profile.UserDeviceStruct_v2.EnumState.NONE_STATE.ordinal() ||
                    Prefs.BRACER_STATE.getInt() == Profile.UserDeviceStruct_v2.EnumState.MOVED.ordinal()) {
                showCantAddBraceletDlg();
                return;
            }
        }

        // selectedMacAdr keeps the colon form for the later steps, while the server check gets the
        // bare hex. For example, "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF", and the answer
        // arrives in responseListener.
        selectedMacAdr = deviceItem.mac;
        if (selectedMacAdr != null) {
            showProgressDialog();
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new CheckMacAdr(selectedMacAdr.replaceAll(":", ""))), responseListener);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids this switch does not handle.
        switch (item.getItemId()) {
            case android.R.id.home: { //  when show back button
                getActivity().onBackPressed();
                break;
            }
            //  when show home button
            case R.id.home_icon: {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.setResult(SearchDeviceActivity.REQUEST_SEARCH_DEVICE_CANCEL);
                    activity.finish();
                }
                break;
            }
            case R.id.refresh_action: {
                // The toggle runs 300 ms later on the main thread. A second tap within that window
                // cancels the pending toggle and schedules a new one, so a quick double tap
                // toggles only once.
                if (subscribe != null) {
                    subscribe.unsubscribe();
                    subscribe = null;
                }
                subscribe = Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {

                            if (scanner != null && scanner.isScanning()) {
                                Log.e(TAG, "onOptionsItemSelected: stopSearch");
                                stopSearch();
                                // After a manual stop, the button is locked for five seconds.
                                disableRefreshIn5Seconds();
                            } else {
                                Log.e(TAG, "onOptionsItemSelected: stopSearch else!!!");
                                // When starting, Bluetooth is checked again because it may have
                                // been switched off since the last scan.
                                if (!ScanBle.Companion.isBluetoothEnabled()) {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    getActivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                } else {
                                    Log.e(TAG, "onOptionsItemSelected: startSearchChecking");
                                    startSearchChecking();
                                }
                            }

                        });
                break;
            }
        }
        return true;
    }

    /**
     * The pending 300 ms refresh toggle; each refresh tap replaces it.
     */
    Subscription subscribe;

    /**
     * Greys the icon to alpha 100 of 255 and disables the item, then restores both after 5 seconds
     * on the main thread. It relies on refreshItem being set, which holds because it is only
     * called after that menu item was selected.
     */
    private void disableRefreshIn5Seconds() {
        refreshItem.setEnabled(false);
        Drawable icon = refreshItem.getIcon();
        icon.setAlpha(100);
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    icon.setAlpha(255);
                    refreshItem.setEnabled(true);
                });
    }

    @Override
    public void showPrivacyPolicyDialog() {
        final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        // The dialog is non-cancelable, so the user must accept it. "Learn more" opens the
        // agreement page and leaves the dialog open.
        dialog.setCancelable(false);
        dialog.setClickListener(new PrivacyPolicyDialog.PrivacyPolicyDialogClick() {
            @Override
            public void onClickAccept() {
                if (mMyTrakPreseterOld != null) {
                    Log.d(TAG, "onClickAccept: ");
                    mMyTrakPreseterOld.changeUsersAgreementConfirmation(true);
                }
                dialog.dismiss();
            }

            @Override
            public void onClickLearnMore() {
                WebViewHelper.openUrl(getContext(), getString(R.string.url_user_agreement));
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "dialog_tag");
    }

    /**
     * Only an AppCompatActivity has a support action bar. Any other host ends in the caught
     * ClassCastException, and the title stays unchanged.
     */
    protected void setActionBarTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            try {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The bracelet MAC that was stored before the CONNECTED branch overwrote it. disconnectDevice
     * writes it back when a binding is abandoned and then resets this field to empty.
     */
    String oldMac = "";

    /**
     * Created in startScan; before onCreateView it is null, which is why stopSearch and the menu
     * check it.
     */
    private ScanBle scanner;

    /**
     * A view over array that expects the sorted order, with each group's header ahead of its
     * devices. Thanks to that order, every device row has a row before it.
     */
    private class BLEListAdapter extends BaseAdapter {

        /**
         * Callers must notify the adapter after clearing.
         */
        public void clear() {
            array.clear();
        }

        @Override
        public int getCount() {
            if (array != null) return array.size();
            return 0;
        }

        @Override
        public DataItem getItem(int i) {
            if (array != null && i > -1 && i < array.size()) {
                return array.get(i);
            }
            return null;
        }

        /**
         * Row ids are not used; onItemClick reads the row's tag instead.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts, matching TYPE_VIEW_HEADER (0) and TYPE_VIEW_ITEM (1) returned by
            // getItemViewType.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            DataItem dataItem = getItem(position);
            if (dataItem == null) {
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            }
            return dataItem.isHeader() ? DataItem.TYPE_VIEW_HEADER : DataItem.TYPE_VIEW_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            DataItem dataItem = getItem(position);

            final Activity activity = getActivity();
            if (activity != null && dataItem != null && array != null && position > -1 && position < array.size()) {
                if (dataItem.isHeader()) {
                    v = activity.getLayoutInflater().inflate(R.layout.list_item_device_header, null);
                    ((TextView) v.findViewById(android.R.id.text1))
                            .setText(dataItem.name);

                } else {
                    v = activity.getLayoutInflater().inflate(R.layout.list_item_device, null);
                    // position - 1 always exists for a device row, because addHeaders gives its
                    // type a header and the sort places that header first. For example, with rows
                    // [bracelet header, A, B], A gets the regular typeface and B the light one.
                    DataItem prevDataItem = getItem(position - 1);
                    TextView textName = v.findViewById(android.R.id.text1);
                    if (prevDataItem.isHeader()) {
                        textName.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoRegular.ordinal()));
                    } else {
                        textName.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoLight.ordinal()));
                    }

                    textName.setText(array.get(position).name);

                    v.setTag(array.get(position));
                    // Example with rows [header, A, B, header, C]: A's line is hidden, while B's
                    // and C's stay visible.
                    View separator = v.findViewById(R.id.separator_item);
                    separator.setVisibility(View.VISIBLE);
                    if (position != array.size() - 1) { // не последний
                        DataItem nextDataItem = getItem(position + 1); // следующий
                        if (!nextDataItem.isHeader()) { // линия остаётся только перед хедером и у последнего
                            separator.setVisibility(View.GONE);
                        }
                    }
                }

            } else if (v == null && activity != null) {
                // Used only when the position or activity is invalid and no recycled view exists,
                // so the list never receives a null view.
                v = activity.getLayoutInflater().inflate(R.layout.list_item_device_header, null);
            }

            return v;
        }


    }

    /**
     * Clears the list before scanning, so results from an earlier run disappear. It assumes
     * onCreateView has created both scanner and adapter.
     */
    void startSearch() {
        array.clear();
        adapter.notifyDataSetInvalidated();
        scanner.startScan();

        if (refreshItem != null) {
            refreshItem.setIcon(com.example.onboarding.R.drawable.ic_pause);
        }
    }

    void startSearchChecking() {
        boolean startSearch = true;
        // Runtime location permissions and the location requirement apply only from API 23. Both
        // checks run even when the first one fails, so the permission prompt and the location
        // dialog can appear together, and the search starts only when both pass.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (isPermissionsOff()) {

                startSearch = false;
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            if (!isLocationProviderEnabled()) {
                startSearch = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Важное сообщение!").setMessage("Для поиска BLE устройств требуется включить определение местоположения")
                        .setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("Перейти в настройки", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickLocationSettings();
                    }
                });
                builder.create().show();
            }
            if (startSearch) {
                startSearch();
            }
        } else {
            startSearch();
        }
    }

    /**
     * The null checks let this run before startScan or onCreateOptionsMenu have set their fields.
     */
    void stopSearch() {
        if (scanner != null) {
            scanner.stopScan();
        }
        if (refreshItem != null) {
            refreshItem.setIcon(com.example.onboarding.R.drawable.ic_refresh);
        }
    }

    /**
     * Case-insensitive substring match; a device that advertises no name gives null and never
     * matches.
     */
    private boolean isBP(String deviceName) {

        return deviceName != null && deviceName.toLowerCase().contains("bluetooth bp");

    }


    /**
     * Any name containing one of the four fragments counts, so the match is broad.
     */
    private boolean isBracelet(String deviceName) {

        return deviceName != null &&
                (deviceName.toLowerCase().contains("boot") ||
                        deviceName.toLowerCase().contains("valsarex") ||
                        deviceName.toLowerCase().contains("life") ||
                        deviceName.toLowerCase().contains("sport")
                );

    }


    private boolean isHRM(String deviceName) {
        return deviceName != null && deviceName.toLowerCase().contains("jstyle hrm");
    }

    /**
     * Only the GPS provider is considered, so a device with network-only location counts as
     * disabled.
     */
    private boolean isLocationProviderEnabled() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * True when either of the two location permissions is missing.
     */
    private boolean isPermissionsOff() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED;
    }

    private boolean isScale(String deviceName) {
        return deviceName != null && deviceName.toLowerCase().contains("onetrakbs");
    }


    private void onActivityResultProcessor(int requestCode, int resultCode, Intent data) {
        // The first result of any kind turns off the Bluetooth prompt in onResume.
        canCheckBleAdapter = false;
        // Result of the Bluetooth enable request.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ENABLE_BT) {
            startSearchChecking();

        } else {
            if (resultCode == Activity.RESULT_OK){
            startSearch();}
            else {
                final Activity activity = getActivity();
                // Bluetooth was not enabled: leave the screen
                if (Utils.hasBleDevice() || BuildConfig.FLAVOR.equals("tonometer")) {
                    stopSearch();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Adds at most one header per device type found in items. The append order does not matter
     * because the caller sorts afterwards. It must follow removeHeaders, or earlier headers would
     * stay alongside the new ones.
     */
    private void addHeaders(ArrayList<DataItem> items) {
        boolean hasBracelet = false;
        boolean hasBP = false;
        boolean hasHRM = false;
        boolean hasScale = false;

        for (DataItem item : items) {
            switch (item.getDeviceType()) {
                case DataItem.BRACELET_TYPE:
                    hasBracelet = true;
                    break;

                case DataItem.BP_TYPE:
                    hasBP = true;
                    break;

                case DataItem.HRM_TYPE:
                    hasHRM = true;
                    break;
                case DataItem.SCALE_TYPE:
                    hasScale = true;
                    break;
            }
        }

        if (hasBracelet) {
            items.add(DataItem.generateHeaderForType(DataItem.BRACELET_TYPE));
        }
        if (hasBP) {
            items.add(DataItem.generateHeaderForType(DataItem.BP_TYPE));
        }
        if (hasHRM) {
            items.add(DataItem.generateHeaderForType(DataItem.HRM_TYPE));
        }
        if (hasScale) {
            items.add(DataItem.generateHeaderForType(DataItem.SCALE_TYPE));
        }
    }

    /**
     * The index advances only when nothing was removed, because remove shifts the next element
     * into slot i. For example, [H, H, A] removes index 0 twice and then keeps A.
     */
    private void removeHeaders(ArrayList<DataItem> array) {
        if (array == null) return;
        for (int i = 0; i < array.size(); ) {
            DataItem dataItem = array.get(i);
            if (dataItem.isHeader()) {

                array.remove(i);
                continue;
            }
            i++;
        }
    }

    /**
     * Called when a bracelet check is abandoned, either by a V2 connection error or timeout or by
     * dismissing the vibration dialog. If the user did not accept, it tells the server to
     * disconnect the MAC currently in MAC_ADDRESS_BRACELET, which the CONNECTED branch had set to
     * the selection, and then restores the previous MAC.
     */
    private void disconnectDevice(String mac, BraceletType braceletType) {
        if (!isAddDevice) {
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new DisconnectDevice(
                    Profile.DisconnectDeviceProtocol_v1.EnumReason.NO_CHANGE_STATE,
                    false, Prefs.MAC_ADDRESS_BRACELET.getStr().replaceAll(":", ""))));
            Prefs.MAC_ADDRESS_BRACELET.set(oldMac);
            oldMac = "";
        }
        Log.e(TAG, "doByDismissed");

        unregisterDevice(mac, braceletType);
    }

    /**
     * An empty MAC skips both steps. Clearing compositeSubscription also cancels any vibration or
     * connection watcher still running.
     */
    private void unregisterDevice(String mac, BraceletType braceletType) {
        Log.d(TAG, "unregisterDevice: ");
        if (!mac.equals("")) {
            SendToBraclet.disconnect(mac, braceletType);
            compositeSubscription.clear();
        }
    }

    /**
     * Forwards every AllSyncProcess response to progressOfProcessingResponse. If either checked
     * exception is thrown, it is only printed, and the progress dialog stays up.
     */
    private ResponseListener allSyncResponseListener = (model, object) -> {
        try {
            AllSyncProcess.processResponse(object, progressOfProcessingResponse);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    };

    /**
     * MAC of the last tapped row, in colon form; used by the answer dialogs, the vibration check
     * and setChoosenBracelet.
     */
    String selectedMacAdr;

    /**
     * Vibration confirm dialog for V1 bracelets; onPause dismisses and clears it.
     */
    private ChooseBracerVibro acceptdialog;

    /**
     * Connects to the bracelet and sends the vibrate command each time isConnectedState emits
     * true, while ChooseBracerVibro asks the user to confirm. There is no timeout, so it keeps
     * waiting until compositeSubscription is cleared; connection errors are swallowed by the empty
     * onError.
     */
    private void runCheckByVibro(String mac, BraceletType typeBraclet) {
        Log.d(TAG, "runCheckByVibro: mac=" + mac + " typeBraclet= " + typeBraclet.name());
        SendToBraclet.connect(mac, typeBraclet);
        compositeSubscription.add(
                SendToBraclet.isConnectedState(mac, typeBraclet)
                        .observeOn(Schedulers.io())
                        .filter(aBoolean -> aBoolean)
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                                Log.e(TAG, "onNext: CmdBraceletVibro isConnectedState=" + aBoolean + "   mac=" + mac + "typeBraclet=" + typeBraclet);

                                SendToBraclet.sendCmd(mac, typeBraclet,
                                        new BracletV1CMDCreater().
                                                getCMDVibro()).
                                        observeOn(AndroidSchedulers.mainThread()).
                                        subscribe(new Subscriber<List<byte[]>>() {
                                            @Override
                                            public void onCompleted() {
                                                Timber.tag(TAG).
                                                        d("onCompleted: ");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Timber.tag(TAG).
                                                        d(e, "onError: ");
                                            }

                                            @Override
                                            public void onNext(List<byte[]> bytes) {
                                                Timber.tag(TAG).e("onNext: CmdBraceletVibro отправилась");
                                            }
                                        });
                            }
                        }));
    }

    /**
     * Sends an analytics event with the behavior id as its type value, and then stores the
     * selected MAC as the bracelet through GlobalOperationsCtrl. Finally it shows the progress
     * dialog and starts a full sync, whose completion is handled in progressOfProcessingResponse.
     */
    private void setChoosenBracelet(int behaviour) {
        if (getActivity() instanceof SearchDeviceActivity)
            ValsarexAnalytics.Companion.send(EventAnalytics.ADD_DEVICE_BT_SETTINGS,
                    EventKeys.TYPE, behaviour + "");
        else
            ValsarexAnalytics.Companion.send(EventAnalytics.ADD_DEVICE_BT_REGISTRATION,
                    EventKeys.TYPE, behaviour + "");
        GlobalOperationsCtrl.changeMacBraceletDevice(selectedMacAdr);
        showProgressDialog();
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AllSyncProcess()), allSyncResponseListener);
    }

    private void showCantAddBraceletDlg() {
        // Shown at most once at a time; both the OK button and a dismissal reset messageDlg so the
        // dialog can be shown again.
        if (null == messageDlg) {
            messageDlg = new MessageDlg();
            messageDlg.setCustomText("Для добавления нового устройства предварительно измените статус основного браслета на «неактивен».");
            messageDlg.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object data) {
                    messageDlg.dismiss();
                    messageDlg = null;
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    messageDlg = null;
                }

            });
            messageDlg.show(getChildFragmentManager(), "messageDialog");
        }
    }

    /**
     * Returns early while a dialog is already referenced. Creation happens on the UI thread, so
     * network callbacks can call it. The dialog is indeterminate and non-cancelable, so only
     * dismissProgressDialog closes it.
     */
    private void showProgressDialog() {
        if (progressDialog != null) {
            return;
        }
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(getString(com.example.onboarding.R.string.dialog_loading));
                progressDialog.setCancelable(false);
                progressDialog.show();
            });
        }
    }

    /**
     * Clears the field on the UI thread, so the next showProgressDialog builds a fresh dialog.
     * Nothing happens while the fragment is detached.
     */
    final void dismissProgressDialog() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            });
        }
    }

    /**
     * Scan events arrive on the main thread: device hits feed onBleDeviceFound, and the scanner's
     * own timeout resets the refresh icon through stopSearch. Errors and completion are ignored.
     */
    private void startScan() {
        scanner = new ScanBle();
        scanner.getScans()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Responce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Responce responce) {
                        switch (responce.getTypeResponse()) {
                            case OnNexTDevice:
                                onBleDeviceFound(responce.getRxBleScanResult());
                                break;
                            case StopScanAfterTimeout:
                                stopSearch();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Handles the CheckMacAdr answer. A null response, missing data or an EmptyPackage is treated
     * as a network failure. Otherwise the data is read as CheckMacAddressProtocol_v2, and its
     * answer picks the dialog or binding path.
     */
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void response(RequestModel request, final ResponseObject response) {
            if (response == null ||
                    response.getData() == null ||
                    response.getData().getClass().equals(EmptyPackage.class)) {
                // hide progress dialog
                final SearchDeviceFrg thisFragment = SearchDeviceFrg.this;
                handler.post(() -> {
                    thisFragment.dismissProgressDialog();
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Toast.makeText(activity, com.example.onboarding.R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                final Profile.CheckMacAddressProtocol_v2 macAddressAnswer = ((Profile.CheckMacAddressProtocol_v2) response.getData());

                Profile.CheckMacAddressProtocol_v2.ResultAnswer answer = macAddressAnswer.getAnswer();

                Log.d(TAG, "response: " + answer);

                switch (answer) {

                    case ANOTHER_USER: {
                        final SearchDeviceFrg thisFragment = SearchDeviceFrg.this;
                        handler.post(() -> {
                            thisFragment.dismissProgressDialog();
                            MacAlreadyUsedFragment macAlreadyUsedFragment = new MacAlreadyUsedFragment();
                            Bundle bundle = new Bundle();
                            // The behavior id goes to MacAlreadyUsedFragment under the key "id",
                            // together with the colon-form MAC.
                            bundle.putInt("id", macAddressAnswer.getDeviceType().getBehavior().getId());

                            macAlreadyUsedFragment.setArguments(bundle);

                            macAlreadyUsedFragment.setupData(thisFragment.selectedMacAdr);
                            macAlreadyUsedFragment.show(getChildFragmentManager(), "dialog");
                        });
                        break;
                    }
                    case NOT_FOUND: {
                        final SearchDeviceFrg thisFragment = SearchDeviceFrg.this;
                        handler.post(() -> {
                            thisFragment.dismissProgressDialog();
                            MacNotFoundDialog fragment = new MacNotFoundDialog();
                            fragment.setMac(selectedMacAdr);
                            fragment.show(getChildFragmentManager(), "dialog");
                        });

                        break;
                    }
                    case OK: {
                        final SearchDeviceFrg thisFragment = SearchDeviceFrg.this;
                        handler.post(() -> {
                            // Builds an active, unchanged BehaviorModel from the server's device
                            // description. Blood-pressure devices go to startBPChecker, and
                            // heart-rate or scale devices go to startHRMChecker. Any other kind,
                            // bracelets included, only hides the progress dialog, so this answer
                            // binds no bracelet.
                            BehaviorModel behaviorModel = new BehaviorModel();
                            behaviorModel.setDeviceType(macAddressAnswer.getDeviceType().getType());
                            behaviorModel.setBehaviorId(macAddressAnswer.getDeviceType().getBehavior().getId());
                            behaviorModel.setBehaviorName(macAddressAnswer.getDeviceType().getBehavior().getTitle());
                            behaviorModel.setMarketingName(macAddressAnswer.getDeviceType().getMarketingTitle());
                            behaviorModel.setMacAddress(macAddressAnswer.getMacAddress());

                            behaviorModel.setIsActive(1);
                            behaviorModel.setChanged(0L);

                            if (behaviorModel.isBPBehavior())
                                startBPChecker(behaviorModel, macAddressAnswer.getDeviceType().getType());
                            else if (behaviorModel.isHRMBehavior() ||
                                    behaviorModel.isScaleBehavior()) {
                                Log.d(TAG, "response: Это ччс");
                                startHRMChecker(behaviorModel);
                            } else {
                                thisFragment.dismissProgressDialog();
                            }
                        });
                        break;
                    }
                    case CONNECTED: {

                        // Unlike the other answers, this branch runs directly on the listener's
                        // thread rather than through handler. It builds the same model as the OK
                        // branch.
                        BehaviorModel behaviorModel = new BehaviorModel();
                        behaviorModel.setDeviceType(macAddressAnswer.getDeviceType().getType());
                        behaviorModel.setBehaviorId(macAddressAnswer.getDeviceType().getBehavior().getId());
                        behaviorModel.setBehaviorName(macAddressAnswer.getDeviceType().getBehavior().getTitle());
                        behaviorModel.setMarketingName(macAddressAnswer.getDeviceType().getMarketingTitle());
                        behaviorModel.setMacAddress(macAddressAnswer.getMacAddress());

                        behaviorModel.setIsActive(1);
                        behaviorModel.setChanged(0L);
                        Log.d(TAG, "response: macAddressAnswer.getDeviceType().getBehavior().getId()" + macAddressAnswer.getDeviceType().getBehavior().getId());
                        if (behaviorModel.isHRMBehavior() || behaviorModel.isScaleBehavior()) {
                            Log.d(TAG, "response: Это ччс");
                            startHRMChecker(behaviorModel);

                        } else {
                            if (behaviorModel.isBPBehavior())
                                startBPChecker(behaviorModel, macAddressAnswer.getDeviceType().getType());
                            else {
                                int behaviorId = macAddressAnswer.getDeviceType().getBehavior().getId();
                                if ("".equals(Prefs.MAC_ADDRESS_BP.getStr())) {

                                } else {

                                }
                                // The previous bracelet MAC is remembered and the selection is
                                // written before the check, so disconnectDevice can both
                                // disconnect the selection and restore the old value if the user
                                // backs out.
                                oldMac = Prefs.MAC_ADDRESS_BRACELET.getStr();
                                Prefs.MAC_ADDRESS_BRACELET.set(selectedMacAdr);

                                BraceletType braceletType = getType(behaviorId, behaviorModel.getMacAddress());

                                startBraceletChecker(macAddressAnswer.getDeviceType().getBehavior().getId(),
                                        macAddressAnswer.getDeviceType().getType(),
                                        macAddressAnswer.getMacAddress(), braceletType);
                            }
                        }
                        break;
                    }
                    default: {
                        // Any other answer only hides the progress dialog.
                        dismissProgressDialog();
                        break;
                    }
                }


            }
        }
    };

    /**
     * Used for both heart-rate monitors and scales, and writes the MAC to MAC_ADDRESS_SCALES in
     * either case. The sync starts whether SetBehaviorUC succeeds or fails, so the success dialog
     * depends only on the sync.
     */
    final void startHRMChecker(BehaviorModel behaviorModel) {
        Log.d(TAG, "startHRMChecker: getBehaviorId= " + behaviorModel.getBehaviorId());
        Log.d(TAG, "startHRMChecker: getMacAddress= " + behaviorModel.getMacAddress());
        Prefs.MAC_ADDRESS_SCALES.set(behaviorModel.getMacAddress());
        new SetBehaviorUC(behaviorModel, new SetBehaviorUC.Callback() {
            @Override
            public void onSuccess(Void object) {
                TCPAsyncManager.INSTANCE.sendRequest(new
                        RequestModel(new AllSyncProcess()), allSyncResponseListener);

            }

            @Override
            public void onFailure() {
                TCPAsyncManager.INSTANCE.sendRequest(new
                        RequestModel(new AllSyncProcess()), allSyncResponseListener);
            }
        }).run();
    }

    /**
     * The MAC is stored before the use case runs and again on success. On failure the first write
     * stays, and the sync still starts.
     */
    final void startBPChecker(BehaviorModel behaviorModel, String type) {
        Prefs.MAC_ADDRESS_BP.set(behaviorModel.getMacAddress());
        new SetBehaviorUC(behaviorModel, new SetBehaviorUC.Callback() {
            @Override
            public void onSuccess(Void object) {
                TCPAsyncManager.INSTANCE.sendRequest(new
                        RequestModel(new AllSyncProcess()), allSyncResponseListener);
                Prefs.MAC_ADDRESS_BP.set(behaviorModel.getMacAddress());
            }

            @Override
            public void onFailure() {
                TCPAsyncManager.INSTANCE.sendRequest(new
                        RequestModel(new AllSyncProcess()), allSyncResponseListener);
            }
        }).run();
    }

    /**
     * V2 path: connects and waits at most 30 seconds for the first connected=true; take(1) ends
     * the stream after it. If no connection comes within 30 s, the timeout error rolls the binding
     * back through disconnectDevice and shows a toast. On success the bracelet is accepted and the
     * watcher is dropped, though the BLE link itself is not closed here.
     */
    private void tryToConnectToBracelet(String mac, BraceletType braceletType, int behaviorId) {
        Timber.i("tryToConnectToBracelet: Первое подключение");
        SendToBraclet.connect(mac, braceletType);
        compositeSubscription.add(
                SendToBraclet.isConnectedState(mac, braceletType)
                        .filter(aBoolean -> aBoolean)
                        .timeout(30, TimeUnit.SECONDS).take(1).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        disconnectDevice(mac, braceletType);
                        Timber.tag(TAG).e(e, "Ошибка подключения к браслету:tryToConnectToBracelet isConnectedState");
                        Toast.makeText(getContext(), "Ошибка подключения к браслету", Toast.LENGTH_SHORT).show();

                        dismissProgressDialog();
                        compositeSubscription.clear();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        isAddDevice = true;
                        setChoosenBracelet(behaviorId);
                        compositeSubscription.clear();
                    }
                })
        );
    }

    /**
     * Delegates to BusinessFormul, which decides the bracelet generation from the behavior id and
     * the device address.
     */
    final BraceletType getType(int behaviorId, String deviceAddress) {
        BusinessFormul businessFormul = new BusinessFormul();
        return businessFormul.getTypeDeviceById(behaviorId, deviceAddress);
    }

    final void startBraceletChecker(int behaviorId, String type, String mac, final BraceletType braceletType) {
        Log.d(TAG, "startBraceletChecker: behavior=" + behaviorId);
        // The generation is recomputed from the server's MAC. V2 bracelets are confirmed
        // automatically by connecting, while any other type needs the user to confirm the
        // vibrating device. For those, the progress dialog is hidden first so the confirm dialog
        // can be used.
        if (getType(behaviorId, mac) == BraceletType.TYPE_V2) {
            tryToConnectToBracelet(mac, BraceletType.TYPE_V2, behaviorId);
        } else {
            dismissProgressDialog();
            runCheckByVibro(selectedMacAdr, BraceletType.TYPE_V1);
            acceptdialog = new ChooseBracerVibro();
            acceptdialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object data) {
                    isAddDevice = true;
                    setChoosenBracelet(behaviorId);
                }

                @Override
                public void doButtonClick2() {
                    isAddDevice = false;
                }

                @Override
                public void doByDismissed() {
                    disconnectDevice(mac, braceletType);
                }
            });
            acceptdialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * One list row: either a scanned device or a group header. Headers carry no MAC and use
     * RSSI_FOR_HEADER.
     */
    public static class DataItem implements Comparable {
        public static final int BRACELET_TYPE = 0;
        public static final int BP_TYPE = 1;
        public static final int HRM_TYPE = 2;
        public static final int SCALE_TYPE = 3;
        public static final int TYPE_VIEW_HEADER = 0;
        public static final int TYPE_VIEW_ITEM = 1;
        /**
         * Far above any real RSSI, which is a negative dBm value such as -60, so compareTo always
         * puts a header first within its type group.
         */
        public static final int RSSI_FOR_HEADER = 1000;

        /**
         * Builds the titled header for one of the four types; any other value returns null. The
         * header's MAC stays null.
         */
        public static DataItem generateHeaderForType(int deviceType) {
            DataItem headerItem = null;

            switch (deviceType) {
                case DataItem.BRACELET_TYPE: {
                    headerItem = new DataItem();
                    headerItem.deviceType = DataItem.BRACELET_TYPE;
                    headerItem.setHeader(true);
                    headerItem.name = "Умные браслеты";
                    headerItem.rssi = RSSI_FOR_HEADER;
                }
                break;

                case DataItem.BP_TYPE: {
                    headerItem = new DataItem();
                    headerItem.deviceType = DataItem.BP_TYPE;
                    headerItem.setHeader(true);
                    headerItem.name = "Тонометры";
                    headerItem.rssi = RSSI_FOR_HEADER;
                }
                break;

                case DataItem.HRM_TYPE: {
                    headerItem = new DataItem();
                    headerItem.deviceType = DataItem.HRM_TYPE;
                    headerItem.setHeader(true);
                    headerItem.name = "ЧСС";
                    headerItem.rssi = RSSI_FOR_HEADER;
                }
                break;
                case DataItem.SCALE_TYPE: {
                    headerItem = new DataItem();
                    headerItem.deviceType = DataItem.SCALE_TYPE;
                    headerItem.setHeader(true);
                    headerItem.name = "ВЕСЫ";
                    headerItem.rssi = RSSI_FOR_HEADER;
                }
                break;
            }


            return headerItem;
        }

        public DataItem(String name, int rssi, String mac, final int deviceType) {
            this.name = name;
            this.rssi = rssi;
            this.mac = mac;
            this.deviceType = deviceType;
        }

        private DataItem() {
        }


        public String name;
        public int rssi;
        public String mac;
        private int deviceType;
        private boolean header = false;

        /**
         * Orders rows by deviceType ascending, then by RSSI descending. For example, bracelet A
         * (-80), the bracelet header (1000) and bracelet B (-50) sort to header, B, A, all ahead
         * of any blood-pressure row. It never returns 0, so the order of equal-RSSI rows depends
         * on the sort.
         */
        @Override
        public int compareTo(Object other) {
            int deviceType1 = this.deviceType;
            int deviceType2 = ((DataItem) other).getDeviceType();
            if (deviceType1 == deviceType2) {
                return (rssi > ((DataItem) other).rssi) ? -1 : 1;
            } else {
                return (deviceType1 < ((DataItem) other).getDeviceType()) ? -1 : 1;
            }
        }

        /**
         * Identity is the MAC alone, so name and RSSI are ignored, and all headers, whose MAC is
         * null, are equal to each other. hashCode uses the same field.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataItem dataItem = (DataItem) o;

            return mac != null ? mac.equals(dataItem.mac) : dataItem.mac == null;
        }

        public int getDeviceType() {
            return deviceType;
        }

        @Override
        public int hashCode() {
            return mac != null ? mac.hashCode() : 0;
        }

        public boolean isHeader() {
            return header;
        }

        public void setHeader(boolean header) {
            this.header = header;
        }
    }


}
