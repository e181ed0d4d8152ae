/*
 * Callback that receives a successful command together with the list of answer byte arrays
 * collected for it.
 */
package com.quadaza.rxble.connection.oldBle;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;

import java.util.List;

public interface IOnBleCommandSuccessCallback {
    void onBleCommandSuccessAnswer(BleCommandBaseObject command, List<byte []> answer);
}
