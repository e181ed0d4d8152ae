/*
 * Connects the MyTrak page to the bracelet through static, shared state. Commands go out through
 * SendToBraclet. Replies are decoded into a RealtimeMetricsModel and pushed into one
 * BehaviorSubject, which callers read through getRealTimeBehaviorSubject.
 * getCurrentActivityInfoBracelet waits for a true connection state before it requests current
 * activity info. startRealTimeBracelet sends the realtime start command at once. Both paths feed
 * the same subject. Command subscriptions are gathered in one CompositeSubscription that
 * unsubscribeAll clears, while the connection listener is held on its own and survives that clear.
 */
package com.quadaza.presentationLayer.mytrak;

import android.util.Log;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.presentationLayer.mytrak.models.RealtimeMetricsModel;

import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Класс отвечает за работу с браслетом на странице MyTrak.
 */


public class MyTrakBleManager {
    private static final String TAG = "MyTrakBleManager";

    /**
     * Hands the latest model to each new subscriber. Because it is static, every page instance
     * shares it.
     */
    private static BehaviorSubject<RealtimeMetricsModel> realTimeBehaviorSubject = BehaviorSubject.create();
    /**
     * Holds every command subscription. clear() unsubscribes the current ones but leaves the
     * container open for later additions.
     */
    private static CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Current connection-state listener; replaced on each call so only one stays active.
     */
    private static Subscription connectionSubscription;


    public static void getCurrentActivityInfoBracelet(){
        if (connectionSubscription != null) connectionSubscription.unsubscribe();
        connectionSubscription = SendToBraclet.isConnectedState()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Each true emission sends a fresh request and adds one more subscription
                        // to the composite. So every reconnect asks again.
                        if (aBoolean) {
                            // Null reply lists are dropped before the hop to the main thread, so
                            // onNext always receives a list.
                            compositeSubscription.add(SendToBraclet.sendCmd(CMDCreater.getCmdGetCurrentActivityInfo())
                                    .filter(listData -> listData != null)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<List<byte[]>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(List<byte[]> bytes) {

                                            Log.d(TAG, "onNext: Пришел CmdGetCurrentActivityInfo"+ bytes.size());
                                            // Because of observeOn, decoding and emitting happen
                                            // on the Android main thread.
                                            realTimeBehaviorSubject.onNext(braceletDataProcessor(bytes));

                                        }
                                    }));}}
                });
    }





    public static BehaviorSubject<RealtimeMetricsModel> getRealTimeBehaviorSubject() {
        return realTimeBehaviorSubject;
    }


    public static void startRealTimeBracelet(){
        Log.d(TAG, "startRealTimeBracelet: CMDCreater.getCmdRealTimeModeStart()==null  =" +(CMDCreater.getCmdRealTimeModeStart()==null));
        compositeSubscription.add(SendToBraclet.sendCmd(CMDCreater.getCmdRealTimeModeStart())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<byte[]>>() {
            @Override
            public void onError(Throwable e) {
                // Of all the error handlers here, this is the only one that logs. The others
                // ignore the error.
                Log.d(TAG, "onError: getCmdRealTimeModeStart"+e.toString());
            }

            @Override
            public void onNext(List<byte[]> bytes) {

                Log.d(TAG, "onNext: Пришел реалтайм"+bytes.size()+"Thread="+Thread.currentThread().getName());
                realTimeBehaviorSubject.onNext(braceletDataProcessor(bytes));

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    static void unsubscribeAll(){
        // Only the command subscriptions are released. connectionSubscription keeps listening, so
        // a later reconnect still sends a new request.
        compositeSubscription.clear();
    }


    /**
     * Decodes only the first packet of the reply. If the list is null or empty, or that packet is
     * missing or empty, it returns a model with nothing set.
     */
    private static RealtimeMetricsModel braceletDataProcessor(List<byte[]> data) {
        RealtimeMetricsModel realtimeMetricsModel= new RealtimeMetricsModel();
        if (data != null) if (data.size() > 0) if (data.get(0) != null) if (data.get(0) != null)
        if (data.get(0).length > 0) {
            // Each metric is a three-byte field. Its bytes are passed in reverse order, for
            // example bytes 3, 2, 1 for steps.
            byte stepArr[] = {data.get(0)[3], data.get(0)[2], data.get(0)[1]};
            int steps = ValsaRexLifeUtils.convertBytesToInt(stepArr);

            byte calorieArr[] = {data.get(0)[9], data.get(0)[8], data.get(0)[7]};
            int calorieP2 = ValsaRexLifeUtils.convertBytesToInt(calorieArr);
            // The division is done on int before widening, so a decoded 1234 gives 12.0.
            double calories = calorieP2/100;

            byte distanceArr[] = {data.get(0)[12], data.get(0)[11], data.get(0)[10]};
            int distanceP2 = ValsaRexLifeUtils.convertBytesToInt(distanceArr);
            // A decoded 250 gives a distance of 2500.
            int distance = distanceP2 * 10;

            // Every slot starts at 0.0 and each value replaces it only if it is larger. A negative
            // decoded value is therefore stored as 0.
            Double[] maxData = new Double[3];
            for (int i = 0; i < maxData.length; i++) {
                maxData[i] = 0.0;
            }

            maxData[0] = maxData[0] < steps ? (double) steps : maxData[0];
            maxData[1] = maxData[1] < calories ? calories : maxData[1];
            maxData[2] = maxData[2] < distance ? (double) distance : maxData[2];
            realtimeMetricsModel.setSteps(maxData[0]);
            realtimeMetricsModel.setCalories(maxData[1]);
            realtimeMetricsModel.setDistance(maxData[2]);
        }

        return realtimeMetricsModel;
    }


    /**
     * Sends the current Calendar time as a set-time command. A reply is only logged, and errors
     * are ignored.
     */
    private static void setTimeToBraclet() {
        Log.d(TAG, "setTimeToBraclet: ");


        compositeSubscription.add(SendToBraclet.sendCmd(CMDCreater.getCMDSetTime1(Calendar.getInstance()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Log.d(TAG, "Время на браслете обновленно");
                    }
                }));
    }
}
