/*
 * Republishes each system minute tick as the value 1 on a shared static subject. onReceive uses
 * the field directly, so getPublishSubject must create the subject before ticks arrive.
 */
package com.quadaza.presentationLayer.mytrak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import rx.subjects.PublishSubject;

public class MyTrakTickReceiver extends BroadcastReceiver {
    public static PublishSubject<Integer> publishSubject;

    public static PublishSubject<Integer> getPublishSubject() {
        if (publishSubject == null) {
            publishSubject = PublishSubject.create();
        }
        return publishSubject;
    }

    /**
     * Completes current subscribers and drops the subject, so the next getPublishSubject call
     * creates a fresh one.
     */
    public static void unsubscribe() {
        publishSubject.onCompleted();
        publishSubject = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            publishSubject.onNext(1);
        }
    }
}
