/*
 * Result handed to response listeners: a payload plus an optional TCPClientErrors value.
 */
package com.example.onetraktcp.models;

import com.example.onetraktcp.client.TCPAsyncClient;

import java.io.Serializable;

public class ResponseObject implements Serializable {

    private Object data = null;
    private TCPAsyncClient.TCPClientErrors error = null;

    public ResponseObject(TCPAsyncClient.TCPClientErrors error) {
        this.error = error;
    }

    public ResponseObject(Object data) {
        this.data = data;
    }

    public ResponseObject(Object data, TCPAsyncClient.TCPClientErrors error) {
        this.data = data;
        this.error = error;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public TCPAsyncClient.TCPClientErrors getError() {
        return error;
    }

    public void setError(TCPAsyncClient.TCPClientErrors error) {
        this.error = error;
    }

    public boolean isError() {
        // An error when an error type is set, data is null, or data's class is exactly
        // EmptyPackage. For example, ResponseObject(null) from TCPAsyncManager.errorHandler
        // reports an error even though getError returns null.
        return this.getError() != null || this.getData() == null || this.getData().getClass().equals(EmptyPackage.class);
    }
}
