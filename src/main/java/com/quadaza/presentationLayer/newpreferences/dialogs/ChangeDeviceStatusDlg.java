/*
 * Full-screen dialog that lets the user change a bracelet's status to active, inactive, lost or
 * gifted, then applies the change through a server request and local storage. The MAC address,
 * whether another bracelet is active, and the stored status arrive as fragment arguments. Four
 * rows with parallel checkboxes act as a single-choice list, and the toolbar save item is enabled
 * only while the selection differs from the stored status. Saving opens a confirmation dialog, and
 * confirming sends a disconnect request. The response listener updates preferences and the device
 * table, or deletes the device and finishes the activity, then reports the new status code to the
 * dialog callback.
 */
package com.quadaza.presentationLayer.newpreferences.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.onetraktcp.api.Profile.DisconnectDeviceProtocol_v1;
import com.example.onetraktcp.api.Profile.DisconnectDeviceProtocol_v1.EnumReason;
import com.example.onetraktcp.api.Profile.UserDeviceStruct_v2.EnumState;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdClearBracelet;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.DisconnectDevice;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetRestrictions;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.rxble.connection.oldBle.MacAddressUtil;
import com.quadaza.ui.dialog.ChangeStatusBracerFragment;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Row index and status are mapped the same way throughout: 0 is active (NONE_STATE / STANDART), 1
 * is broken (BROKEN), 2 is lost (LOST) and 3 is gifted (MOVED / SOLD).
 */
public class ChangeDeviceStatusDlg extends BaseDialogFragment {

    private static final String TAG = "ChangeDeviceStatusDlg";
    public static final String LOG_TAG = "ChangeDeviceStatusDlg";

    private static final String MAC_BUNDLE = "MAC_BUNDLE";
    private static final String MAC_HAS_ACTIVE = "MAC_HAS_ACTIVE";
    private static final String DEVICE_STATUS = "DEVICE_STATUS";

    /**
     * Toolbar save item. It stays null until onViewCreated looks it up, so offSaveBtn and
     * onSaveBtn do nothing before then.
     */
    MenuItem pinMenuItem;

    /**
     * Filled by initViews. Each checkbox is non-clickable, so only the row click handler changes
     * which one is checked.
     */
    CheckBox checkBox1, checkBox2, checkBox3, checkBox4;

    LinearLayout item1, item2, item3, item4;

    TextView state_description;

    /**
     * checkList and itemsList are parallel: the same index is the same row. They are rebuilt on
     * every initViews call.
     */
    ArrayList<CheckBox> checkList = new ArrayList<>();
    boolean isNetworkConnected = false;
    ArrayList<LinearLayout> itemsList = new ArrayList<>();

    /**
     * Both values keep these defaults when no arguments bundle is present.
     */
    private boolean hasActiveAnother = false;
    private String macAddress = "";

    private ChangeStatusConfirmDlg confirmDlg;

    private Context appContext;

    /**
     * Status codes reported to the callback and written to Prefs.BRACER_STATE. Their order differs
     * from the row order: lost is code 1 but row 2, and broken is code 2 but row 1.
     */
    public static final int COND_NONE_STATE = 0;
    public static final int COND_LOST = 1;
    public static final int COND_BROKEN = 2;
    public static final int COND_MOVED = 3;
    /**
     * Status the dialog was opened with, read as an EnumState ordinal by getIndexForStatusType.
     * After a successful change it is replaced by the new COND_* code.
     */
    private int status_from_db =  COND_NONE_STATE;

    private Toolbar toolbar;

    /**
     * Handles a row tap. It clears every checkbox, checks the tapped row and shows that row's
     * description. Save is enabled only if the tapped row differs from the stored status. Example:
     * opened with a status that maps to row 2, tapping row 2 disables save and tapping row 1
     * enables it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // indexOf returns -1 for a view that is not one of the four rows, and such taps are
            // ignored.
            int index = itemsList.indexOf(v);
            if (index != -1) {
                for (CheckBox cb : checkList) {
                    cb.setChecked(false);
                }
                int indexFromStatus = getIndexForStatusType(status_from_db);
                if (indexFromStatus == index) {
                    offSaveBtn();
                } else {
                    onSaveBtn();
                }
                checkList.get(index).setChecked(true);
                state_description.setText(getTextForCurrentType());
            }
        }
    };

    /**
     * Factory that stores the MAC, the other-active flag and the stored status ordinal in the
     * arguments, which onViewCreated reads back.
     */
    public static @NonNull ChangeDeviceStatusDlg newInstance(String mac, boolean hasActive, int status_number) {

        ChangeDeviceStatusDlg dlg = new ChangeDeviceStatusDlg();
        Bundle bundle = new Bundle();
        bundle.putString(MAC_BUNDLE, mac);
        bundle.putBoolean(MAC_HAS_ACTIVE, hasActive);
        bundle.putInt(DEVICE_STATUS, status_number);
        dlg.setArguments(bundle);
        return dlg;
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_device_status_dlg, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ChangeDeviceStatusDlg dlg = this;
        // The application context is kept for content-resolver writes that can run from the
        // response listener, after the view is gone.
        appContext = view.getContext().getApplicationContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            macAddress = bundle.getString(MAC_BUNDLE, macAddress);
            hasActiveAnother = bundle.getBoolean(MAC_HAS_ACTIVE, hasActiveAnother);
            status_from_db = bundle.getInt(DEVICE_STATUS, status_from_db);
        }

        toolbar = view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_close);
        toolbar.inflateMenu(com.example.onboarding.R.menu.bp_note_dlg_menu);
        toolbar.setTitle("Статус браслета");
        toolbar.setNavigationOnClickListener((v)->{dlg.dismiss();});

        // Must run before the save item lookup and the checkbox setup below, because they index
        // into checkList and itemsList.
        initViews(view);

        pinMenuItem = toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text);

        // Save starts disabled because the initial selection equals the stored status.
        offSaveBtn();

        // The header is hidden on open in every branch. It can appear only by tapping the first
        // row, and that hook is installed only when another bracelet is active and the stored
        // status maps to a row other than 0.
        if (!hasActiveAnother) {
            view.findViewById(com.example.onboarding.R.id.header).setVisibility(View.GONE);
        } else {
            int index = getIndexForStatusType(status_from_db);
            if (index == 0) {
                view.findViewById(com.example.onboarding.R.id.header).setVisibility(View.GONE);
            } else {
                view.findViewById(com.example.onboarding.R.id.header).setVisibility(View.GONE);
                // This replaces the common row listener set in initViews, so tapping the first row
                // here shows the header instead of selecting it. The first row's label is also
                // greyed out.
                itemsList.get(0).setOnClickListener((v)->{
                    view.findViewById(com.example.onboarding.R.id.header).setVisibility(View.VISIBLE);
                });
                ((TextView)view.findViewById(R.id.text1))
                        .setTextColor(getResources().getColor(com.example.onboarding.R.color.gray2));
            }
        }

        // Preselects the row for the stored status. The stored value must be a valid EnumState
        // ordinal, or the array lookup in getIndexForStatusType throws.
        checkList.get(getIndexForStatusType(status_from_db)).setChecked(true);
        state_description.setText(getTextForStatusType(status_from_db));

        // Save maps the current selection to a disconnect reason and a label for the confirmation
        // dialog, sending an analytics event first. It always returns true, so the menu click
        // counts as handled.
        toolbar.setOnMenuItemClickListener((item)->{
            if (dlg.getCurrentType() == ChangeStatusBracerFragment.Type.LOST) {
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SAVE_STATUS_SETTINGS, EventKeys.TYPE, "lost");
                dlg.showAlertDialog(EnumReason.LOST, "Потерян");
            } else if (dlg.getCurrentType() == ChangeStatusBracerFragment.Type.BROKEN) {
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SAVE_STATUS_SETTINGS, EventKeys.TYPE, "non_active");
                dlg.showAlertDialog(EnumReason.BROKEN, "Неактивен");
            } else if (dlg.getCurrentType() == ChangeStatusBracerFragment.Type.SOLD) {
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SAVE_STATUS_SETTINGS, EventKeys.TYPE, "gifted");
                dlg.showAlertDialog(EnumReason.MOVED, "Подарен");
            } else if (dlg.getCurrentType() == ChangeStatusBracerFragment.Type.STANDART) {
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SAVE_STATUS_SETTINGS, EventKeys.TYPE, "active");
                dlg.showAlertDialog(EnumReason.NONE_REASON, "Активен");
            }
            return true;
        });
    }

    @Override
    public void onStart() {
        // The window is forced to fill the screen on every start, with the same style that
        // onCreateDialog uses.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.getDialog().getWindow().setWindowAnimations(com.example.onboarding.R.style.MatchActivityDialog);

        super.onStart();
    }

    /**
     * Used when a gifted bracelet was the active one. On the UI thread it sends the clear command,
     * resets the stored active MAC, deletes the device row and finishes the host activity. It does
     * nothing if the fragment is already detached.
     */
    public void clearBracerData() {
        Activity activity = getActivity();
        if (activity == null) return;
        else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clearBracelet();
                    GlobalOperationsCtrl.resetMacBraceletDevice(); // Сбрасываем макадрес текущего ативного браслета
                    deleteDeviceWithMacFromDb(macAddress); // Удаляем данные о браслете из БД, после сброса
                    activity.finish();
                }
            });
        }
    }

    /**
     * Deletes the device rows whose MAC column matches the MAC after it is formatted by
     * MacAddressUtil.addCommaToMac. Remote and apply errors are only printed, so the caller gets
     * no failure signal.
     */
    public void deleteDeviceWithMacFromDb(String mac) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(DevicesContract.getContentURI());

        builder.withSelection(DevicesContract.Contract.MAC_ADDRESS + "=?",
                new String[]{"" + MacAddressUtil.addCommaToMac(mac)});

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(builder.build());
        try {
            appContext.getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the type of the first checked row. If none is checked, the loop leaves the index at
     * 0 and STANDART is returned.
     */
    public ChangeStatusBracerFragment.Type getCurrentType() {
        int checkedIndex = 0;
        for (CheckBox cb : checkList) {
            if (cb.isChecked()) {
                checkedIndex = checkList.indexOf(cb);
                break;
            }
        }

        switch (checkedIndex) {
            case 0:
                return ChangeStatusBracerFragment.Type.STANDART;
            case 1:
                return ChangeStatusBracerFragment.Type.BROKEN;
            case 2:
                return ChangeStatusBracerFragment.Type.LOST;
            case 3:
                return ChangeStatusBracerFragment.Type.SOLD;
        }
        return ChangeStatusBracerFragment.Type.STANDART;
    }

    /**
     * Dims the icon to alpha 100 of 255 and disables the item. onSaveBtn reverses both.
     */
    public void offSaveBtn() {
        if (pinMenuItem != null) {
            pinMenuItem.getIcon().setAlpha(100);
            pinMenuItem.setEnabled(false);
        }
    }

    /**
     * Builds a plain dialog in the full-screen style, with no title bar and the soft keyboard kept
     * hidden.
     */
    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    public void onSaveBtn() {
        if (pinMenuItem != null) {
            pinMenuItem.getIcon().setAlpha(255);
            pinMenuItem.setEnabled(true);
        }
    }

    /**
     * Writes the enum name, such as "LOST", into the DEVICE_STATE column of the rows matching the
     * formatted MAC. Write errors are only printed. invalidateSender is then called whether or not
     * the write succeeded.
     */
    public void updateDeviceSateWithMacInDb(String mac, EnumState state) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(DevicesContract.getContentURI());

        builder.withSelection(DevicesContract.Contract.MAC_ADDRESS + "=?",
                new String[]{"" + MacAddressUtil.addCommaToMac(mac)});
        builder.withValue(DevicesContract.Contract.DEVICE_STATE.name(), state.name());

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(builder.build());
        try {
            appContext.getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        SendToBraclet.invalidateSender();
    }

    /**
     * Converts an EnumState ordinal to a row index. Any state other than the four listed keeps the
     * default row 0. An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    int getIndexForStatusType(int status_number) {
        int result = 0;
        EnumState[] values = EnumState.values();
        EnumState status = values[status_number];
        switch (status) {
            // STANDART
            case NONE_STATE:
                result = 0;
                break;
            case BROKEN:
                result = 1;
                break;
            case LOST:
                result = 2;
                break;
            case MOVED:
                result = 3;
                break;
        }
        return result;
    }

    /**
     * Picks the description for the currently checked row, defaulting to row 0 when nothing is
     * checked. The texts match getTextForStatusType state for state.
     */
    String getTextForCurrentType() {
        int checkedIndex = 0;
        for (CheckBox cb : checkList) {
            if (cb.isChecked()) {
                checkedIndex = checkList.indexOf(cb);
                break;
            }
        }

        String text = "";
        switch (checkedIndex) {
            case 0:
                text = "Браслет со статусом «Активен» будет использоваться в качестве основного, информация с него будет передаваться в приложение при синхронизации.";
                break;
            case 1:
                text = "Браслет со статусом «Неактивен» останется привязанным к данному аккаунту, но информация с него не будет передаваться в приложение.";
                break;
            case 2:
                text = "При выборе статуса «Потерян» информация об утере браслета будет направлена в службу техподдержки. После смены статуса браслета в приложении, на вашу электронную почту будет выслано письмо с подтверждением. Если он будет найден, мы пришлем вам E-mail с информацией, как его можно забрать.";
                break;
            case 3:
                text = "Браслет со статусом «Подарен» будет отвязан от данного аккаунта, вся информация с него будет удалена, но останется в приложении.";
                break;
        }
        return text;
    }

    /**
     * Same ordinal lookup as getIndexForStatusType. A state outside the four cases yields an empty
     * string.
     */
    String getTextForStatusType(int status_number) {
        String text = "";
        EnumState[] values = EnumState.values();
        EnumState status = values[status_number];
        switch (status) {
            // STANDART
            case NONE_STATE:
                text = "Браслет со статусом «Активен» будет использоваться в качестве основного, информация с него будет передаваться в приложение при синхронизации.";
                break;
            case BROKEN:
                text = "Браслет со статусом «Неактивен» останется привязанным к данному аккаунту, но информация с него не будет передаваться в приложение.";
                break;
            case LOST:
                text = "При выборе статуса «Потерян» информация об утере браслета будет направлена в службу техподдержки. После смены статуса браслета в приложении, на вашу электронную почту будет выслано письмо с подтверждением. Если он будет найден, мы пришлем вам E-mail с информацией, как его можно забрать.";
                break;
            case MOVED:
                text = "Браслет со статусом «Подарен» будет отвязан от данного аккаунта, вся информация с него будет удалена, но останется в приложении.";
                break;
        }
        return text;
    }

    void initViews(View rootView) {
        state_description = rootView.findViewById(R.id.state_description);

        // Clearing first keeps the lists at exactly four entries if the view is created again;
        // otherwise stale rows would shift every index.
        checkList.clear();
        itemsList.clear();

        checkBox1 = rootView.findViewById(R.id.checkbox1);
        checkBox1.setClickable(false);
        item1 = rootView.findViewById(R.id.item1);

        checkBox2 = rootView.findViewById(R.id.checkbox2);
        checkBox2.setClickable(false);
        item2 = rootView.findViewById(R.id.item2);

        checkBox3 = rootView.findViewById(R.id.checkbox3);
        checkBox3.setClickable(false);
        item3 = rootView.findViewById(R.id.item3);

        checkBox4 = rootView.findViewById(R.id.checkbox4);
        checkBox4.setClickable(false);
        item4 = rootView.findViewById(R.id.item4);

        checkList.add(checkBox1);
        checkList.add(checkBox2);
        checkList.add(checkBox3);
        checkList.add(checkBox4);

        itemsList.add(item1);
        itemsList.add(item2);
        itemsList.add(item3);
        itemsList.add(item4);

        item1.setOnClickListener(onClickListener);
        item2.setOnClickListener(onClickListener);
        item3.setOnClickListener(onClickListener);
        item4.setOnClickListener(onClickListener);
    }

    /**
     * Handles the disconnect reply. A null reply, null data or an EmptyPackage is treated as no
     * network and shows a toast. Otherwise the data is cast to the reason the server accepted and
     * applied locally.
     */
    ResponseListener responseListener = new ResponseListener() {
        @Override
        public void response(RequestModel model, ResponseObject response) {
            if (response == null || response.getData() == null || response.getData().getClass().equals(EmptyPackage.class)) {
                //если нет подключения к сети, то показываем тост
                isNetworkConnected = false;
                showToast();
            } else {
                isNetworkConnected = true;
                DisconnectDeviceProtocol_v1.EnumReason responseState =
                        (DisconnectDeviceProtocol_v1.EnumReason) response.getData();
                // Stays COND_NONE_STATE for the NONE_REASON branch, which is the code reported for
                // active.
                int finalNewStatus = COND_NONE_STATE;
                switch (responseState) {
                    case LOST:
                        ValsaRexLifeApplication.showToast(getActivity(), "Статус браслета изменен на: Потерян", false);
                        Prefs.BRACER_STATE.set(1);
                        updateDeviceSateWithMacInDb(macAddress, EnumState.LOST);
                        finalNewStatus = COND_LOST;
                        break;
                    case BROKEN:
                        ValsaRexLifeApplication.showToast(getActivity(), "Статус браслета изменен на: Неактивен", false);
                        Prefs.BRACER_STATE.set(2);
                        updateDeviceSateWithMacInDb(macAddress, EnumState.BROKEN);
                        finalNewStatus = COND_BROKEN;
                        break;
                    case MOVED:
                        Prefs.BRACER_STATE.set(3);
                        ValsaRexLifeApplication.showToast(getActivity(), "Статус браслета изменен на: Подарен", false);
                        // A gifted bracelet that was the active one is also cleared and unset as
                        // active. Otherwise only its row is deleted. In both cases the host
                        // activity is finished.
                        if (status_from_db == COND_NONE_STATE) {
                            clearBracerData();
                        } else {
                            deleteDeviceWithMacFromDb(macAddress);
                            if (getActivity() != null) getActivity().finish();
                        }
                        finalNewStatus = COND_MOVED;
                        break;
                    case NONE_REASON:
                        Prefs.BRACER_STATE.set(0);
                        ValsaRexLifeApplication.showToast(getActivity(), "Статус браслета изменен на: Активен", false);
                        updateDeviceSateWithMacInDb(macAddress, EnumState.NONE_STATE);
                        // Becoming active also triggers a restrictions request for this bracelet.
                        Prefs.MY_TRAK_UI_UPDATE.set(true);
                        Timber.tag(LOG_TAG).d("responseListener: macAddress = " + macAddress);
                        requestRestrictionsForActiveBraceletFromServer();
                        break;
                }
                // Only while attached is the stored status updated and the callback told the new
                // code. Save is disabled again because the selection now matches it.
                Activity a = getActivity();
                if (a != null) {
                    status_from_db = finalNewStatus;
                    int finalStatus = finalNewStatus;
                    a.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            offSaveBtn();
                            getCallback().doButtonClick1(finalStatus);
                        }
                    });
                }
            }
        }
    };

    /**
     * Required override; clicks are handled by the row listener and the toolbar instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the clear command only when a bracelet type is set on SendToBraclet. Every result and
     * error from the command is ignored.
     */
    private void clearBracelet() {
        if (SendToBraclet.braceletsType != null) {
            SendToBraclet.sendCmd(new CmdClearBracelet())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<byte[]>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(List<byte[]> answer) {
                        }
                    });
        }
    }

    /**
     * Passes the reply to GetRestrictions.processResponse even when it is null or an error; only a
     * non-error reply is logged.
     */
    private void requestRestrictionsForActiveBraceletFromServer() {
        Timber.tag(LOG_TAG).d("requestRestrictionsForActiveBraceletFromServer: ");
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetRestrictions()), new ResponseListener() {
            @Override
            public void response(RequestModel model, ResponseObject response) {
                GetRestrictions.processResponse(response, null);
                if (response != null && !response.isError()) {
                    Timber.tag(LOG_TAG).d("response: %s", response.getData().toString());
                }
            }
        });
    }

    /**
     * The null check keeps repeated save taps from stacking confirmation dialogs. The field is
     * reset on confirm or dismiss, so the next save opens a new one. The request carries the
     * reason and the MAC, and its reply goes to responseListener.
     */
    private void showAlertDialog(DisconnectDeviceProtocol_v1.EnumReason reason, String description) {
        if (confirmDlg == null) {
            confirmDlg = ChangeStatusConfirmDlg.newInstance(description);
            confirmDlg.setConfirmListener(new ChangeStatusConfirmDlg.OnConfirmListener() {
                @Override
                public void confirmationChange() {
                    TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new DisconnectDevice(reason, macAddress)), responseListener);
                    confirmDlg = null;
                }

                @Override
                public void doByDismissed() {
                    confirmDlg = null;
                }
            });

            confirmDlg.show(getFragmentManager(), "confDlg");
        }
    }

    /**
     * The activity is captured before posting, so the toast uses the same activity even if the
     * fragment detaches meanwhile.
     */
    private void showToast() {
        Activity a = getActivity();
        if (a == null) return;
        else {
            a.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (a != null) Toast.makeText(a, com.example.onboarding.R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
