/*
 * Drives the startup data load. Each resume runs checkAndGetData, which first brings the catalogs
 * up to date over TCPAsyncManager and, on a later pass, starts the full server sync. Every
 * response goes to the shared progressOfProcessingResponse callback. That callback advances the
 * progress bar through SplashProgress, re-enters checkAndGetData once a stage reports a result
 * set, or ends the screen on error. The static in-progress flags keep a stage from being requested
 * twice and decide when end hands control back to the activity through checkFragmentForChange,
 * while timestamps stored in ValsaRexLifePreferences decide which stages are still due.
 */
package com.quadaza.ui.fragment;

import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.application.utils.observers.SplashProgress;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetCatalogsDb;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetCatalogsDiff;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.fragment.utils.Logs;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class Splash extends BaseFragment {

    public final static String TAG = "Splash";

    private TextView text;
    private ProgressBar pbLoading;

    //Общее количество бъектов загрузки progressStep/STEPS_NUMBER
    private static final int STEPS_NUMBER = 12;

    /**
     * Static, so the count carries across fragment instances. It rises by one for each non-empty
     * progress message and is passed together with STEPS_NUMBER to SplashProgress.
     */
    static int progressStep = 0;

    //Ошибка соединения
    public static volatile boolean isConnectionFailed = false;
    //Synk серверов в процессе
    private static volatile boolean isDataSyncInProgress = false;
    //Загрузка каталогов в процессе
    private static volatile boolean isCatalogSyncInProgress = false;
    /**
     * This class sets it only on the error path, when a session exists and a last server sync time
     * is recorded.
     */
    public static boolean isSkipSync = false;


    public static boolean getIfConnectionFailed() {
        return isConnectionFailed;
    }

    /**
     * A single callback serves all three requests. The branches are tested in order, so an error
     * report wins over a message, and a message wins over a Set result.
     */
    ProgressOfProcessingResponse progressOfProcessingResponse = new ProgressOfProcessingResponse() {
        @Override
        public void onProgress(String message, Object result, boolean isError) {
            // Cleared on every call, so only the latest report decides whether the connection
            // counts as failed.
            isConnectionFailed = false;
            long requestTimeRoundToMinAndDecrease5Min = ValsaRexLifeUtils.curTimeRoundToMinAndDecrease5Min();

            // Only the catalog flag is cleared here, and end runs whatever the data flag holds.
            // With no stored session the toast asks for authorization. With a session, a recorded
            // earlier server sync sets isSkipSync, while a zero sync time wipes the session
            // instead.
            if (isError) {
                Logs.i(TAG, "progressOfProcessingResponse:error");
                isCatalogSyncInProgress = false;
                isConnectionFailed = true;
                if (ValsaRexLifePreferences.getSession().equals("")) {
                    ValsaRexLifeApplication.showToast(getActivity(), "Ошибка связи с сервером. Требуется авторизация", false);
                } else {
                    ValsaRexLifeApplication.showToast(getActivity(), "Ошибка связи с сервером", false);
                    if (ValsaRexLifePreferences.getLastSyncServer() != 0) {
                        isSkipSync = true;
                    } else {
                        ValsaRexLifePreferences.setSession("");
                    }
                }
                end();
            } else if (message != null && message.length() > 0 && getText() != null) {
                progressStep++;
                SplashProgress.getInstance().mainStepChange(STEPS_NUMBER, progressStep);
            } else if (result instanceof Set) {

                // A Set result marks the end of a stage. A flag is cleared only when its stored
                // timestamp shows the stage finished: the catalog time must be non-zero, and the
                // server time must have reached the threshold recomputed here at callback time. A
                // flag that stays set blocks both a repeat request and end.
                if (isCatalogSyncInProgress && ValsaRexLifePreferences.getLastSyncCatalog() != 0)
                    isCatalogSyncInProgress = false;
                if (isDataSyncInProgress && ValsaRexLifePreferences.getLastSyncServer() >= requestTimeRoundToMinAndDecrease5Min)
                    isDataSyncInProgress = false;
                Logs.d("MANAGER_LOADER_LOG_TAG", "update: checkAndGetData()");
                // Re-entering moves the chain forward. After the catalogs finish, this call starts
                // the server sync, and after that finishes, it reaches end.
                checkAndGetData();

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_splash, container, false);
        text = (TextView) v.findViewById(android.R.id.text1);
        pbLoading = (ProgressBar) v.findViewById(R.id.pbLoading);

        // Registered on every view creation. Each published value is written straight into
        // pbLoading, whose range is set to 0–100 below.
        SplashObserver splashObserver = new SplashObserver();
        SplashProgress.getInstance().addObserver(splashObserver);
        pbLoading.setMax(100);
        pbLoading.setProgress(0);

        // Both flags are reset for a new view, since responses to an earlier instance never reach this one.
        isDataSyncInProgress = false;
        isCatalogSyncInProgress = false;
        Log.d(TAG, "onCreateView: ");
        return v;
    }

    class SplashObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {

            // Unboxing cast, so data must be a non-null Integer or update throws.
            int progresPosition = (int) data;
            pbLoading.setProgress(progresPosition);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.d("MANAGER_LOADER_LOG_TAG", "onResume: checkAndGetData()");
        // Runs on every resume, so returning to the screen rechecks whether either stage is due.
        // The flags stop a request that is still running from being sent again.
        checkAndGetData();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the observers registered on SplashProgress, including the one added in
        // onCreateView, so the destroyed view's bar is no longer updated.
        SplashProgress.getInstance().deleteObservers();
    }

    @Override
    public void onClick(View view) {

    }


    public TextView getText() {
        return text;
    }

    /**
     * Sends at most one request per call. Example with threshold T: lastSyncCatalog 0 sends
     * GetCatalogsDb, a value below T sends GetCatalogsDiff, and a value at or above T moves on to
     * the server-sync check in the else branch.
     */
    private void checkAndGetData() {
        long requestTimeRoundToMinAndDecrease5Min = ValsaRexLifeUtils.curTimeRoundToMinAndDecrease5Min();

        //===============================Сheck Probably updates catalogs.
        Logs.d("MANAGER_LOADER_LOG_TAG", "checkAndGetData: true " + !isCatalogSyncInProgress + " " + (ValsaRexLifePreferences.getLastSyncCatalog() < requestTimeRoundToMinAndDecrease5Min));
        if (!isCatalogSyncInProgress && ValsaRexLifePreferences.getLastSyncCatalog() < requestTimeRoundToMinAndDecrease5Min) {
            isCatalogSyncInProgress = true;
            Logs.d("MANAGER_LOADER_LOG_TAG", "checkAndGetData: " + (ValsaRexLifePreferences.getLastSyncCatalog() == 0));

            // A stored catalog time of 0 is read as never synced, so the whole catalog database is
            // requested instead of a diff.
            if (ValsaRexLifePreferences.getLastSyncCatalog() == 0) {

                TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetCatalogsDb()), new ResponseListener() {
                    @Override
                    public void response(RequestModel requestObject, ResponseObject responseObject) {
                        GetCatalogsDb.processResponse(responseObject, progressOfProcessingResponse);
                    }
                });

            } else {

                TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetCatalogsDiff()), new ResponseListener() {

                    @Override
                    public void response(RequestModel request, ResponseObject response) {
                        GetCatalogsDiff.processResponse(response, progressOfProcessingResponse);
                    }
                });
            }
        } else {

            //===============================Run synk with server
            if ((!isDataSyncInProgress && ValsaRexLifePreferences.getLastSyncServer() < requestTimeRoundToMinAndDecrease5Min) || (Prefs.SHOULD_SYNC.getBool() && isOldUser())) {
                // The sync starts either when none is running and the last server sync is older
                // than the threshold, or when SHOULD_SYNC is set and isOldUser finds stored body
                // data; the second case ignores the in-progress flag. Clearing SHOULD_SYNC at once
                // stops that case from sending a second AllSyncProcess when the Set callback
                // re-enters this method.
                Logs.d("MANAGER_LOADER_LOG_TAG", "checkAndGetData: " + (!isDataSyncInProgress && ValsaRexLifePreferences.getLastSyncServer() < requestTimeRoundToMinAndDecrease5Min));
                isDataSyncInProgress = true;
                Prefs.SHOULD_SYNC.set(false);

                TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AllSyncProcess()), new ResponseListener() {
                    @Override
                    public void response(RequestModel request, ResponseObject response) {
                        Log.d(TAG, "response: TCPAsyncManager.INSTANCE.sendRequest");
                        try {

                            // Both checked exceptions from processing become an error report on
                            // the shared callback, so they end the splash the same way a failed
                            // response does.
                            AllSyncProcess.processResponse(response, progressOfProcessingResponse);

                        } catch (RemoteException e) {
                            e.printStackTrace();
                            if (progressOfProcessingResponse != null) {
                                progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(com.example.onboarding.R.string.splash_synk_error), null, true);
                            }
                        } catch (OperationApplicationException e) {
                            e.printStackTrace();
                            if (progressOfProcessingResponse != null) {
                                progressOfProcessingResponse.onProgress(ValsaRexLifeApplication.getContext().getResources().getString(com.example.onboarding.R.string.splash_synk_error), null, true);
                            }
                        }
                    }
                });

            }
        }

        //===============================в этом месте мы не получаем данны только проверяем флаг
        if (!isDataSyncInProgress && !isCatalogSyncInProgress) {
            // A request sent above sets its flag, so end is reached here only when no stage is
            // running; otherwise it waits for the callback.
            end();
        }

    }


    /**
     * Does nothing once the fragment has no activity. Otherwise it clears SHOULD_SYNC on the UI
     * thread and lets the activity choose the next fragment.
     */
    private void end() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Prefs.SHOULD_SYNC.set(false);
                    BaseFragmentActivity myActivity = getMyActivity();
                    if (myActivity != null) {
                        myActivity.checkFragmentForChange();
                    }
                }
            });
        }
    }


    /**
     * True only when both the weight and the height queries return at least one row; an empty
     * result for either gives false. Both cursors are closed before returning.
     */
    private boolean isOldUser() {
        Loader weightLoader = new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.getAnyWeightValue());
        Loader heightLoader = new Loader(ValsaRexLifeApplication.getContext(), HeightValuesContract.getAnyHeightValue());
        Cursor weightChartCursor = ManagerLoader.submitProviderRequest(weightLoader);
        Cursor heightChartCursor = ManagerLoader.submitProviderRequest(heightLoader);
        boolean isOldUser = weightChartCursor.moveToFirst() && heightChartCursor.moveToFirst();
        weightChartCursor.close();
        heightChartCursor.close();
        return isOldUser;
    }

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState updateState) {

    }
}
