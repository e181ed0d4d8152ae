/*
 * Base request state for the TCP client: creation time, optional timeout, cancel flag and repeat
 * count. Its default request methods send nothing and build no response object.
 */
package com.example.onetraktcp.models;

import com.example.onetraktcp.client.TCPAsyncClient;

public abstract class RequestBaseModel implements TCPAsyncClient.I_TCP_Request {
    private long timeOut = 0;
    private long creatingTime = 0;
    private boolean isCanceled = false;
    /**
     * Starts at 1. TCPAsyncManager puts a failed sent request back in the queue while this is
     * above zero.
     */
    private int repeatCount = 1;

    public RequestBaseModel() {
        this.creatingTime = System.currentTimeMillis();
    }

    public void cancel() {
        this.isCanceled = true;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public long getTimeOut() {
        return this.timeOut;
    }

    /**
     * Expired once the elapsed time exceeds the timeout. For example, created at 1000 with timeout
     * 400 and checked at 1500: 500 − 400 = 100 > 0. With the default timeout of 0, any elapsed
     * millisecond counts as expired.
     */
    public boolean isTimeExpired() {
        long time = (System.currentTimeMillis() - this.getCreatingTime()) - this.getTimeOut();
        return (time > 0);
    }

    public long getCreatingTime() {
        return this.creatingTime;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public Object processingServerResponse(Object serverResponse) {
        return true;
    }

    @Override
    public Object createServerResponseObject(byte[] recvBuffer, int startIndex, int endIndex) {
        return null;
    }

    @Override
    public TCPAsyncClient.Request getDataForSending() {
        return null;
    }

}
