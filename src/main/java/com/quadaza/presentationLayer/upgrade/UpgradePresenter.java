/*
 * Runs the bracelet upgrade flow behind UpgradeListView. loadData fetches the upgrade list over
 * TCP, keeps only entries whose MAC matches the saved bracelet (and the requested MAC when one is
 * given) and posts them to the view. startUpgrade then chains three steps, each started only when
 * the one before succeeds: wait up to 15 s for the BLE connection, upload metrics, and send the
 * upgrade request, after which local activity and sleep data is wiped and the view is told the
 * upgrade is complete. Network and BLE results reach the view only through handler.post, and each
 * posted task checks getView() so a detached screen is skipped.
 */
package com.quadaza.presentationLayer.upgrade;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetUpgradeDevices;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetMetrics;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetMetricsBV2;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetUpgradeDevices;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractSleepByDays;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.rxble.connection.oldBle.MacAddressUtil;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import timber.log.Timber;

public class UpgradePresenter extends AbstractPresenter<UpgradeListView> {

    /**
     * Created with no Looper argument, so it posts to the thread that builds the presenter, here
     * the activity's constructor; every view call from a callback goes through it.
     */
    Handler handler = new Handler();
    private static final String TAG = "UpgradePresenterMyLog";
    /**
     * Filter from the last loadData, reused for the reload after a successful upgrade.
     */
    String currentMac;

    public UpgradePresenter() {
        super();
    }


    /**
     * Static, so it needs no presenter state. The three deletes run as one applyBatch on the app's
     * provider authority; the sync markers and the first-profile flag are set before it, so they
     * change even if the batch throws, and a failed batch is only printed.
     */
    public static void cleanDB() {
        try {
            // Удаление всех строк таблиц активности и сна
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ops.add(ContentProviderOperation.newDelete(ActivityContract.getContentURI()).build());
            ops.add(ContentProviderOperation.newDelete(ActivityContractByDays.getContentURI()).build());
            ops.add(ContentProviderOperation.newDelete(ActivityContractSleepByDays.getContentURI()).build());
            ValsaRexLifePreferences.setLastSyncBracer(0);
            ValsaRexLifePreferences.setLastSyncServer(0);
            ValsaRexLifePreferences.setLastBracerSyncAlarms(0);
            Prefs.FIRST_PROFILE_SET.set(true);
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", ops);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public void loadData(String mac) {
        this.currentMac = mac;
        getUpgradeListDeviceFromServer(mac);

    }

    public void onItemClicked(UpgradeDeviceModel device) {
        UpgradeListView view = getView();
        if (view != null) {
            view.showCompleteUpgradeDld(device);
        }
    }

    public void startUpgrade(UpgradeDeviceModel device) {
        Log.d(TAG, "startUpgrade: ");
        UpgradeListView view = getView();
        if (view != null) {
            // The progress dialog opened here stays up through connect, metrics upload and upgrade
            // request until a success or error path stops it.
            view.showProgressDlg();
        }
        SendToBraclet.connect();
        // Waits for the first true connection state; if none arrives within 15 s the timeout
        // errors, and if the stream completes without one first() errors too, both landing in
        // onError.
        SendToBraclet.isConnectedState()
                .filter(aBoolean -> aBoolean == true)
                .timeout(15, TimeUnit.SECONDS)
                .first()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag("UpgradePresenter ").e(e, "onError: isConnectedState false");
                        stopUpgradeBleWithError();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                            // Runs at most once because of first(); only then does the metrics
                            // upload start.
                            updateMetricsServer(device);
                    }
                });
    }

    private void getUpgradeListDeviceFromServer(String mac) {
        UpgradeListView view = getView();
        if (view != null) {
            view.showProgressDlg();
        }
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetUpgradeDevices()), new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {
                Log.d(TAG, "response: ");
                // A reply counts as valid only if it is non-null, carries data and is not an
                // EmptyPackage; anything else goes to the server-error path.
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
                    Profile.UpgradeDeviceProtocol_v1 data = ((Profile.UpgradeDeviceProtocol_v1) response.getData());
                    ArrayList<UpgradeDeviceModel> upgradeDevices = new ArrayList<>();
                    // The upgrade flag reflects whether the server listed any device at all, even
                    // if none of them match the saved bracelet below.
                    if (data.getDevicesList().size() == 0) {
                        Prefs.UPGRATE_STATUS.set(false);
                    } else {
                        Prefs.UPGRATE_STATUS.set(true);
                    }
                    String savedMac = Data.device().getBraceletsMac();
                    for (Profile.UserDeviceStruct_v2 device : data.getDevicesList()) {
                        // Server MACs are compared with the colon-free form of the stored MAC.
                        // Example: two devices returned, one matching the saved bracelet; with mac
                        // null one row is built, and with a mac naming a different bracelet no
                        // rows are built.
                        if (device.getMacAddress().equals(MacAddressUtil.getMacWithoutComma(savedMac))) {
                            if (mac == null || device.getMacAddress().equals(MacAddressUtil.getMacWithoutComma(mac))) {
                                UpgradeDeviceModel upgradeDeviceModel = new UpgradeDeviceModel();
                                upgradeDeviceModel.setMac(device.getMacAddress());
                                // name gets the marketing title, which the confirmation dialog
                                // shows as the target version; deviceType feeds the row label.
                                upgradeDeviceModel.setName(device.getDeviceType().getMarketingTitle());
                                upgradeDeviceModel.setDeviceType(device.getDeviceType().getType());
                                // The behavior id and MAC later pick the metrics request type in
                                // updateMetricsServer.
                                upgradeDeviceModel.setBehaviorTypeId(device.getDeviceType().getBehavior().getId());
                                upgradeDevices.add(upgradeDeviceModel);

                            }
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "run: ");
                            UpgradeListView view = getView();
                            if (view != null) {
                                // The list is set before the progress dialog closes; a result with
                                // no matches reaches the view as an empty list.
                                view.setDataList(upgradeDevices);
                                view.stopProgressDlg();
                            }
                        }
                    });

                } else {
                    showErrorWorkServer();
                }
            }
        });
    }


    /**
     * Shared failure path for all three server requests: closes the progress dialog and shows the
     * server toast on the handler thread.
     */
    private void showErrorWorkServer() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UpgradeListView view = getView();
                if (view != null) {
                    view.stopProgressDlg();
                    view.showUpgradeErrorDlg();
                }
            }
        });
    }

    private void startUpgradeFromServer(UpgradeDeviceModel currentDevice) {
        Log.d(TAG, "startUpgradeFromServer: ");
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetUpgradeDevices(currentDevice)), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject response) {
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
                    // Cleared as soon as the response arrives, before the posted wipe runs.
                    Prefs.UPGRATE_STATUS.set(false);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            UpgradeListView view = getView();
                            // The local wipe runs whether or not a view is attached; the reload
                            // only while one is. The list is emptied and re-requested before the
                            // completion handler relaunches the app.
                            ValsaRexLifePreferences.setLastSyncServer(0);
                            UpgradePresenter.cleanDB();
                            Prefs.MY_TRAK_UI_UPDATE.set(true);
                            if (view != null) {
                                view.stopProgressDlg();
                                view.setDataList(Collections.<UpgradeDeviceModel>emptyList());
                                loadData(currentMac);
                                Log.d(TAG, "run: upgrate cOMPLETE");
                                view.showUpgradeIsCompletedDlg();
                            }
                        }
                    });
                } else {
                    showErrorWorkServer();
                }
            }
        });
    }

    /**
     * Failure path for the BLE wait only; same steps as showErrorWorkServer but with the
     * connection toast.
     */
    private void stopUpgradeBleWithError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UpgradeListView view = getView();
                if (view != null) {
                    view.stopProgressDlg();
                    view.showUpgradeBleErrorDlg();
                }
            }
        });
    }

    private void updateMetricsServer(UpgradeDeviceModel currentDevice) {
        Timber.tag("UpgradePresenter ").i("updateMetricsServer: ");
        IRequestObject requestObg=null;
        // BusinessFormul classifies the device from its behavior id and MAC; TYPE_V2 sends
        // SetMetricsBV2, and any other result sends SetMetrics.
        if(new BusinessFormul().getTypeDeviceById(currentDevice.getBehaviorTypeId(), currentDevice.getMac()) == BraceletType.TYPE_V2)  requestObg = new SetMetricsBV2();
        else
            requestObg = new SetMetrics();
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(requestObg), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject response) {
                Log.d(TAG, "response: update Metrics");
                if (response != null && response.getData() != null && !response.getClass().equals(EmptyPackage.class)) {
                    // The upgrade request is sent only after the metrics upload succeeds; a failed
                    // upload ends the flow with the server error and no upgrade request.
                    startUpgradeFromServer(currentDevice);
                } else {
                    showErrorWorkServer();
                }
            }
        });
    }
}
