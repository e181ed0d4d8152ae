/*
 * One listener can serve several requests, because each call carries the request it answers along
 * with the result.
 */
package com.example.onetraktcp.client;

import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;

/**
 * Receives the answer to one queued request: the request that was sent and the ResponseObject
 * built from the server's reply (or an error ResponseObject).
 */
public interface ResponseListener {
    void response(RequestModel request, ResponseObject response);
}
