/*
 * Queues requests for a TCP server and feeds them one at a time to a TCPAsyncClient running on its
 * own thread, then routes each answer back to the listener registered for that request. Pending
 * requests wait in requestQueue. When the client pulls one through getRequest, it is recorded in
 * sentRequestQueue, and responses are matched to sent requests oldest first. State changes run
 * while holding the requestQueue monitor, and isTCPClientWorked decides whether a new client
 * thread must be started. On errors, the head sent request is put back at the front of the queue
 * while its repeat count is above zero, and is failed otherwise.
 */
package com.example.onetraktcp.manager;

import android.util.Log;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.client.TCPAsyncClient;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;

import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Менеджер очереди запросов к TCP серверу
 */
public class TCPAsyncManager {

    public final static String TAG = "TCPAsyncManager";
    /**
     * Each instance has its own queues, listeners and client thread; RXTCPClient uses INSTANCE.
     */
    public static final TCPAsyncManager INSTANCE = new TCPAsyncManager();
    public static final TCPAsyncManager INSTANCE_FOR_SOME_WORK = new TCPAsyncManager();
    /**
     * Entries are removed when a response is delivered, when an error fails the request, or by
     * clearRequestQueue.
     */
    private final Hashtable<RequestModel, ResponseListener> listenerMap = new Hashtable<>();//мапа для хранения слушателя ответов
    private final LinkedBlockingDeque<RequestModel> requestQueue = new LinkedBlockingDeque<>();//Очередь потокобезопасная
    /**
     * Requests already handed to the client and awaiting a response, oldest at the head;
     * responseLogic pairs each response with that head.
     */
    private final LinkedBlockingDeque<RequestModel> sentRequestQueue = new LinkedBlockingDeque<>();
    /**
     * While null, getOptions builds default options from ConfigTCP.
     */
    private TCPClientOptions currentOptions = null;

    private TCPAsyncClient.TCPClientEvents tcp_ClientEvents = new TCPAsyncClient.TCPClientEvents() {
        @Override
        public void onConnected(String ip, int port) {

        }

        @Override
        public void onIOCreated() {

        }

        @Override
        public void onError(TCPAsyncClient.TCPClientErrors errorType) {
            // Same monitor as sendRequest and clearRequestQueue, so client callbacks never
            // interleave with callers changing the queues or the listener map.
            synchronized (requestQueue) {//блок кода -> будет выполняться одним потоком..
                Log.i(TAG, "onError(" + errorType + ")");
                errorHandler(errorType);
            }
        }

        @Override
        public TCPAsyncClient.I_TCP_Request getRequest() {
            synchronized (requestQueue) {//блок кода -> будет выполняться одним потоком..
                if (requestQueue.isEmpty()) {
                    return null;//для информации, функция возвращает нулл, если очередь пуста
                }

                // Peek and poll happen under one lock, so the element recorded as sent is exactly
                // the one returned to the client.
                sentRequestQueue.add(requestQueue.peek());
                return requestQueue.poll();
            }
        }

        @Override
        public void onResponse(Object response) {
            synchronized (requestQueue) {//блок кода -> будет выполняться одним потоком..
                Log.i(TAG, "onResponse(" + response + ")");
                responseLogic(response);
            }
        }

        @Override
        public void onCloseConnection() {
            synchronized (requestQueue) {
                // When the connection closes with requests still pending, a fresh client thread is
                // started; otherwise the flag is cleared so the next sendRequest starts one.
                if (!requestQueue.isEmpty()) {
                    runTCPClientThread();
                } else {
                    isTCPClientWorked.set(false);
                }
            }
        }
    };
    /**
     * Set true after a client thread starts and false when the queue is found empty on close or
     * error.
     */
    private AtomicBoolean isTCPClientWorked = new AtomicBoolean(); //класс AtomicBoolean позволяет
    // использовать значение типа boolean в многопоточной среде без необходимости использования явной синхронизации

    private TCPAsyncManager() {
        this.isTCPClientWorked.set(false);
    }

    /**
     * No listener is registered, so the matching response is consumed by notifyForNewResponse and
     * dropped.
     */
    public void sendRequest(final RequestModel requestModel) {
        synchronized (requestQueue) {//блок кода -> будет выполняться одним потоком..
            requestQueue.add(requestModel);//добавляем запросы..
            // A client already marked as running picks up the new request itself through
            // getRequest.
            if (!isTCPClientWorked.get()) {
                runTCPClientThread();
            }
        }
    }

    /**
     * оборачиваем метод в synchronized, а после пользуемся одним ресурсом - одним потоком в данный момент
     * принимает в качестве аргумента RequestModel объект сформированный запрос, метод добавляет его в очередь
     * и запоминает слушателя ответа
     */
    public void sendRequest(final RequestModel requestModel, final ResponseListener listener) {
        synchronized (requestQueue) {//блок кода -> будет выполняться одним потоком..
            Log.i(TAG, "sendRequest(" + requestModel.toString() + ")");
            requestQueue.add(requestModel);//добавляем запросы..
            listenerMap.put(requestModel, listener);
            if (!isTCPClientWorked.get()) {
                runTCPClientThread();
            }
        }
    }

    /**
     * очищает очереди от запросов, в итоге более ничего не оправляется
     */
    public void clearRequestQueue() {
        // Because sentRequestQueue is emptied too, later responses for requests that were already
        // sent find nothing to match, and responseLogic ignores them.
        synchronized (requestQueue) {//блок кода -> будет выполняться одним потоком..
            for (RequestModel model : requestQueue) {//удаляем слушателей для запросов из очереди
                listenerMap.remove(model);
            }
            for (RequestModel model : sentRequestQueue) {//удаляем слушателей для отправленных запросов
                listenerMap.remove(model);
            }
            sentRequestQueue.clear();
            requestQueue.clear();
        }
    }

    private void responseLogic(Object response) {
        // Null responses are ignored, and each non-null one consumes exactly one sent request. For
        // example, with sent [A, B], the first response goes to A's listener and the second to
        // B's.
        if (!sentRequestQueue.isEmpty() && response != null) {
            notifyForNewResponse(sentRequestQueue.poll(), response);
        }
    }

    private void notifyForNewResponse(RequestModel requestModel, Object response) {
        ResponseListener listener = listenerMap.get(requestModel);
        if(listener != null){
            // The response must be a ResponseObject, or this cast throws.
            listener.response(requestModel, (ResponseObject) response);
        }
        // Removed even when no listener was found, so the map holds no entry for a request that
        // has been answered.
        listenerMap.remove(requestModel);

    }

    /**
     * Each call creates a new client on a new Thread. If construction throws, the exception is
     * printed and the running flag is left unchanged.
     */
    private void runTCPClientThread() {
        synchronized (requestQueue) {//блок кода -> будет выполняться одним потоком..
            try {
                // With no options set, every getOptions call builds a fresh default object, so
                // address, port and timeouts come from separate but equal instances.
                TCPAsyncClient tcp = new TCPAsyncClient(getOptions().getServerAddress(), getOptions().getServerPort());
                tcp.setCurrentSocketConnectionTimeOut(getOptions().getSocketConnectionTimeOut());
                tcp.setCurrentSocketReadTimeOut(getOptions().getSocketReadingTimeOut());
                tcp.setTcp_ClientEvents(tcp_ClientEvents);
                new Thread(tcp).start();
                this.isTCPClientWorked.set(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private TCPClientOptions getOptions() {
        if (currentOptions == null) {
            return getDefaultTCPClientOptions();
        }
        return currentOptions;
    }

    /**
     * Only address and port are set; the timeouts keep the TCPClientOptions field defaults.
     */
    private TCPClientOptions getDefaultTCPClientOptions() {
        TCPClientOptions options = new TCPClientOptions();
        options.setServerAddress(ConfigTCP.SERVER_ADDRESS)
                .setServerPort(ConfigTCP.SERVER_PORT);
        return options;
    }

    /**
     * Picks one of three cases by the head of sentRequestQueue, then restarts the client if
     * requests remain. The error type is used only in the failure response of the middle case.
     */
    private void errorHandler(TCPAsyncClient.TCPClientErrors errorType) {
        Log.i(TAG, "errorHandler(" + errorType + ")");
        RequestModel requestModel = null;
        if (!sentRequestQueue.isEmpty()) {
            requestModel = sentRequestQueue.peek();
        }

        // A sent request with repeats left moves back to the front of requestQueue, so it is
        // resent before anything else. Its repeat count is not changed here.
        if (requestModel != null && requestModel.getRepeatCount() > 0) {
            Log.i(TAG, "errorHandler: if(requestModel != null && requestModel.getRepeatCount()>0)");
            requestQueue.addFirst(sentRequestQueue.poll());//вернет Request на первое место

        } else if (requestModel == null) {// если ошибка произошла ДО того как в TCPClient пришел запрос
            Log.i(TAG, "errorHandler: else if(requestModel == null)// если ошибка произошла ДО того как в TCPClient пришел запрос");
            // Only the first pending request is failed, and only when its count is below 1. The
            // loop below then sets every remaining count to 0, so with queue [A(1), B(1)] the
            // first such error fails nothing and the next one fails A.
            if (!requestQueue.isEmpty() && requestQueue.peek().getRepeatCount() < 1) {
                Log.i(TAG, "errorHandler: if(!requestQueue.isEmpty() && requestQueue.peek().getRepeatCount()<1)");
                notifyForNewResponse(requestQueue.poll(), new ResponseObject(null, errorType));
                if (ConfigTCP.iServerToDataBaseUpdate != null) {
                    ConfigTCP.iServerToDataBaseUpdate.update(null);
                }
            }

            for (RequestModel model : requestQueue) {//сбрасываем число повторов у оставшихся запросов
                model.setRepeatCount(0);
            }

        } else {
            Log.i(TAG, "responseLogic(new ResponseObject(null));");
            // The sent head has no repeats left; responseLogic hands it a ResponseObject with null
            // data, which isError reports as an error.
            responseLogic(new ResponseObject(null));
            if (ConfigTCP.iServerToDataBaseUpdate != null) {
                ConfigTCP.iServerToDataBaseUpdate.update(null);
            }
        }

        // The client is restarted for any remaining work; otherwise the flag is cleared so the
        // next sendRequest starts one.
        if (!requestQueue.isEmpty()) {
            runTCPClientThread();
        } else {
            isTCPClientWorked.set(false);
        }

        // Only a default case exists, so no error type gets separate handling.
        switch (errorType) {
            default:
                return;
        }
    }

    /**
     * Connection settings with fluent setters that return this, so calls can be chained as in
     * getDefaultTCPClientOptions.
     */
    public static class TCPClientOptions {
        /**
         * The address stays empty and the port 0 until set; the defaults take both from ConfigTCP.
         */
        private String serverAddress = "";
        private int serverPort = 0;
        private int socketConnectionTimeOut = 10000;
        private int socketReadingTimeOut = 180000;
        private int bufferSize = 32000;

        public String getServerAddress() {
            return serverAddress;
        }

        public TCPClientOptions setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
            return this;
        }

        public int getServerPort() {
            return serverPort;
        }

        public TCPClientOptions setServerPort(int serverPort) {
            this.serverPort = serverPort;
            return this;
        }

        public int getSocketConnectionTimeOut() {
            return socketConnectionTimeOut;
        }

        public TCPClientOptions setSocketConnectionTimeOut(int socketConnectionTimeOut) {
            this.socketConnectionTimeOut = socketConnectionTimeOut;
            return this;
        }

        public int getSocketReadingTimeOut() {
            return socketReadingTimeOut;
        }

        public TCPClientOptions setSocketReadingTimeOut(int socketReadingTimeOut) {
            this.socketReadingTimeOut = socketReadingTimeOut;
            return this;
        }

        public int getBufferSize() {
            return bufferSize;
        }

        public TCPClientOptions setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }
    }
}
