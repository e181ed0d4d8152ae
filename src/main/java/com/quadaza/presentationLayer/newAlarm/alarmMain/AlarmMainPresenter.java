/*
 * Loads alarms and notification settings for the alarm screen, drives the bracelet sync, and
 * pushes the results to an IAlarmMainView. Each load subscribes to a reactive source and forwards
 * results through private helpers. Those helpers check that the view is attached and non-null, so
 * results arriving after detach are dropped. saveAlarm starts a sync after a successful save.
 * loadStatusSynchronizedBle shows a progress bar, then hides it and hides or shows a warning
 * depending on whether the sync succeeded. The notification summary filters the active app types,
 * orders them by a fixed rank and joins their labels.
 */
package com.quadaza.presentationLayer.newAlarm.alarmMain;

import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.domainLayer.newAlarm.BracletNotRX;
import com.quadaza.domainLayer.newAlarm.NewAlarmRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AlarmMainPresenter extends AbstractPresenter<IAlarmMainView> {

    private final static String TAG = "AlarmMainPresenterMYMY";
    Handler handler = new Handler();
    /**
     * Unsubscribed on detach when it has been set.
     */
    private Subscription mSubscription;
    /**
     * One sync manager per presenter. Its running flag stops a second sync request from starting a
     * new run while one is in progress.
     */
    private AlarmManagerNew alarmManagerNew = new AlarmManagerNew();

    @Override
    public void detachView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.detachView();
    }

    /**
     * Errors are logged in doOnError and then absorbed by the empty error handler, so a failed
     * load leaves the view unchanged.
     */
    public void getAllAlarms() {

        NewAlarmRX.getAllAlarms()
                .doOnError(throwable -> {
                    Log.e(TAG, "SmartAlarmEditPresenter: throwable getAllAlarmsAsList");
                })
                .subscribe(alarms -> {
                    showData(alarms);
                }, throwable -> {
                });
    }

    public void getNotificationData(){
        Log.d(TAG, "getData: ");
        // Requests settings for every AppType value and renders one summary string for each
        // emitted map.
        BracletNotRX.getBracletNot(Arrays.asList(BracletNotModel.AppType.values()))
                .subscribe(new rx.Subscriber<Map<BracletNotModel.AppType, BracletNotModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Map<BracletNotModel.AppType, BracletNotModel> appTypeBracletNotModelMap) {
                        if (isViewAttached()) {
                            IAlarmMainView view = getView();
                            if (view != null) {
                                view.showDataNotification(getNotificationString(appTypeBracletNotModelMap));
                            }
                        }
                    }
                });
    }

    public void loadStatusSynchronizedBle() {
        Log.d(TAG, "loadStatusSynchronizedBle: ");
        showProgressBar();

        // first() takes only the first result from the sync subject and then unsubscribes, so each
        // call reacts to one sync outcome. Observing on the main thread lets the view calls run on
        // the UI thread.
        alarmManagerNew.startSyncWithBracelet()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        // Both branches hide the progress bar; only the warning state depends on
                        // the result.
                        if (aBoolean) {
                            hideProgressBar();
                            hideWarning();
                        } else {
                            hideProgressBar();
                            showWarning();
                        }
                    }
                });
    }

    public void saveAlarm(AlarmModelV2 alarmModelV2) {

        // Only a successful save triggers a bracelet sync; a failed save is logged and otherwise
        // ignored.
        NewAlarmRX.saveAlarm(alarmModelV2)
                .doOnError(throwable -> {
                    Log.e(TAG, "SmartAlarmEditPresenter: throwable saveAlarm");
                })
                .subscribe(booleanModels -> {

                    loadStatusSynchronizedBle();

                    Log.d(TAG, "SmartAlarmEditPresenter:saveAlarm   успешное сохранение");


                }, throwable -> {
                })
        ;
    }


    /**
     * Collects a rank/label pair for each active app type, sorts the pairs by rank ascending,
     * joins the labels with comma and space, and trims the trailing separator. For example, active
     * EMAIL (4) and SKYPE (6) give "E-mail, Skype". With no active types, a fixed prompt string is
     * returned instead.
     */
    private String getNotificationString(Map<BracletNotModel.AppType, BracletNotModel> data) {
        StringBuilder stringBuilder = new StringBuilder();
        List<Pair<Integer, String>> activeApps = new ArrayList<>();
        Set<Map.Entry<BracletNotModel.AppType, BracletNotModel>> entries = data.entrySet();
        Iterator<Map.Entry<BracletNotModel.AppType, BracletNotModel>> iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry<BracletNotModel.AppType, BracletNotModel> next = iterator.next();
            if (next.getValue().isActive()) {
                activeApps.add(makeStringNotification(next.getKey()));
            }
        }
        // The comparator returns 1 when the first rank is larger and -1 otherwise, which orders
        // the ranks from low to high.
        Collections.sort(activeApps, (o1, o2) -> o1.first > o2.first? + 1:-1);

        for (Pair<Integer, String> s : activeApps) {
            stringBuilder.append(s.second);
            stringBuilder.append(", ");
        }

        if (activeApps.size() > 0) {
            // Drops the last two characters, which are the ", " appended after the final label.
            return stringBuilder.substring(0, stringBuilder.length() - 2);
        } else {
            return "Настройте уведомления!";
        }
    }

    private void hideProgressBar() {
        Log.d(TAG, "hideProgressBar: ");
        if (isViewAttached()) {
            IAlarmMainView iAlarmMainView = getView();
            if (iAlarmMainView != null) {
                iAlarmMainView.hideProgressBar();
            }
        }
    }

    private void hideWarning() {
        if (isViewAttached()) {
            IAlarmMainView iAlarmMainView = getView();
            if (iAlarmMainView != null) {
                iAlarmMainView.hideWarning();
            }
        }
    }

    /**
     * Maps each app type to its display rank and label. Any type without its own case gets rank 1
     * and a fixed label, so it sorts first.
     */
    private Pair<Integer, String> makeStringNotification(BracletNotModel.AppType appType) {
        Pair<Integer, String> result;

        switch (appType) {
            case VK:
                result = new Pair<>(3, "Вконтакте");
                break;
            case SMS:
                result = new Pair<>(2, "СМС");
                break;
            case WHATSAPP:
                result = new Pair<>(8,"WhatsApp");
                break;
            case FACEBOOK:
                result = new Pair<>(5,"Facebook");
                break;
            case EMAIL:
                result = new Pair<>(4,"E-mail");
                break;
            case SKYPE:
                result = new Pair<>(6,"Skype");
                break;
            case TELEGRAM:
                result = new Pair<>(7,"Telegram");
                break;
            default:
                result = new Pair<>(1,"Звонки");
        }
        return result;
    }

    private void showData(AlarmsModelV2 data) {
        if (isViewAttached()) {
            IAlarmMainView view = getView();
            if (view != null) {
                view.showData(data);
            }
        }
    }

    private void showProgressBar() {
        if (isViewAttached()) {
            IAlarmMainView view = getView();
            if (view != null) {
                view.showProgressBar();
            }
        }
    }

    private void showWarning() {
        if (isViewAttached()) {
            IAlarmMainView view = getView();
            if (view != null) {
                view.showWarning();
            }
        }
    }
}
