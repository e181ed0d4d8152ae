/*
 * Extends the request contract with a response step that may throw the content provider batch
 * exceptions, and with a setter for a time range.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.models.ResponseObject;

public interface RangeLoading extends IRequestObject
{
    public void responseProcess(ResponseObject response, final ProgressOfProcessingResponse responseProgress ) throws RemoteException, OperationApplicationException;
    /**
     * Takes the end of the range first, then the start.
     */
    public void configurationRangeTime(Long to, Long from);
}
