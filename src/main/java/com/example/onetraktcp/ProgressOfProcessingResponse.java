/*
 * Callback receiving a progress message, response object and error flag.
 */
package com.example.onetraktcp;

public interface ProgressOfProcessingResponse {
    void onProgress(String message, Object responseProtocol, boolean isError);
}
