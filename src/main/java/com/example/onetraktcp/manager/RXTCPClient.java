/*
 * Wraps the callback-based TCPAsyncManager queue in an RxJava Observable so a caller gets a single
 * ResponseObject per request. Subscribing wraps the IRequestObject in a RequestModel and enqueues
 * it on the shared INSTANCE manager, and the listener it registers forwards the server's answer to
 * the subscriber. The chain keeps only the first item, fails after 30 seconds, and turns any error
 * into a ResponseObject carrying UNKNOWN_EXCEPTION, so subscribers receive a value instead of
 * onError.
 */
package com.example.onetraktcp.manager;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.client.TCPAsyncClient;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RXTCPClient - класс который позволяет отправлять запросы через Observable
 */
public class RXTCPClient {

    public static Observable<ResponseObject> sendRequest(final IRequestObject iRequestObject) {
        Observable<ResponseObject> observable = Observable.create(new Observable.OnSubscribe<ResponseObject>() {
            @Override
            public void call(final Subscriber<? super ResponseObject> subscriber) {

                    // Each subscription builds a new RequestModel, so subscribing twice sends the
                    // request twice.
                    TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(iRequestObject), new ResponseListener() {
                        @Override
                        public void response(RequestModel requestModel, ResponseObject object) {
                            // onCompleted is not called here; take(1) below completes the stream
                            // after this first item.
                            subscriber.onNext(object);
                        }
                    });
                }
        });

        // If no response arrives within 30 seconds, timeout raises an error, which onErrorReturn
        // converts like any other failure.
        return observable
                .subscribeOn(Schedulers.io())
                .take(1) // берём только первый ответ
                .timeout(30, TimeUnit.SECONDS)
                .onErrorReturn(new Func1<Throwable, ResponseObject>() {
                    // The throwable is discarded, so a timeout and every other error map to the
                    // same result with null data.
                    @Override
                    public ResponseObject call(Throwable throwable) {
                        // Здесь обрабатываем ошибки
                        return new ResponseObject(null, TCPAsyncClient.TCPClientErrors.UNKNOWN_EXCEPTION);
                    }
                });
    }
}
