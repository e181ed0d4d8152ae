/*
 * Exposes the Bluetooth adapter's power state as an Rx stream. A BehaviorSubject holds the latest
 * state, and a subscriber count decides when the system broadcast receiver is live. The first
 * subscriber seeds the subject from the adapter's current state and registers the receiver for
 * adapter state changes. When the last subscriber leaves, the receiver is unregistered. The
 * receiver turns each adapter state broadcast into a BLEState and pushes it into the subject.
 */
package com.quadaza.rxble.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;

public class BLEListener {
    private static final String TAG = "DemoFragment";
    /**
     * A BehaviorSubject replays its most recent value to each new subscriber, so a subscriber who
     * joins later gets the current state immediately without waiting for a broadcast.
     */
    private BehaviorSubject<BLEState> mPublishSubject = BehaviorSubject.create();
    /**
     * One count per BLEListener instance, matching its own subject and receiver.
     */
    private final AtomicInteger countSubscribe = new AtomicInteger();

    public BLEListener() {
    }

    /**
     * Each subscription to the returned Observable adds one to the shared count, and each
     * unsubscribe removes one. This count drives receiver registration in the two synchronized
     * helpers below.
     */
    public Observable<BLEState> getBLEState() {
        return mPublishSubject
                .asObservable()
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        decrementCountSubscribe();
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        incrementCountSubscribe();
                    }
                });
    }

    /**
     * It is synchronized together with incrementCountSubscribe, so registering and unregistering
     * cannot interleave. For example, with two subscribers the count goes 2 to 1 with no effect,
     * then 1 to 0, which unregisters the receiver.
     */
    private synchronized void decrementCountSubscribe() {
        if (countSubscribe.decrementAndGet() == 0) {
            RXBLEKt.getContext().unregisterReceiver(mBroadcastReceiver1);
        }
    }

    private synchronized void incrementCountSubscribe() {
        // getAndIncrement returns the old value, so only the step from 0 to 1 seeds the subject
        // and registers the receiver. Later subscribers get the seeded or latest value replayed by
        // the subject.
        if (countSubscribe.getAndIncrement() == 0) {
            if (RXBLEKt.isBluetoothEnabled()) {
                mPublishSubject.onNext(BLEState.STATE_ON);
            } else {
                mPublishSubject.onNext(BLEState.STATE_OFF);
            }

            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            RXBLEKt.getContext().registerReceiver(mBroadcastReceiver1, intentFilter);
        }
    }

    private final BroadcastReceiver mBroadcastReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR. That value matches no case, so nothing is emitted,
                // just as for any other state not listed.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d(TAG, "onReceive: BluetoothAdapter.STATE_OFF");
                        mPublishSubject.onNext(BLEState.STATE_OFF);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d(TAG, "onReceive: BluetoothAdapter.STATE_TURNING_OFF");
                        mPublishSubject.onNext(BLEState.STATE_TURNING_OFF);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d(TAG, "onReceive: BluetoothAdapter.STATE_ON");
                        mPublishSubject.onNext(BLEState.STATE_ON);
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d(TAG, "onReceive: BluetoothAdapter.STATE_TURNING_ON");
                        mPublishSubject.onNext(BLEState.STATE_TURNING_ON);
                        break;
                }
            }
        }
    };
}
