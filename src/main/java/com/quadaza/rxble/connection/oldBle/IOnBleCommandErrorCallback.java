/*
 * Callback for a failed command: an error answer comes with the received answer list, while a
 * timeout passes only the command.
 */
package com.quadaza.rxble.connection.oldBle;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;

import java.util.List;

public interface IOnBleCommandErrorCallback {

    void onBleCommandErrorAnswer(BleCommandBaseObject command, List<byte []> answer);

    void onBleCommandTimeoutError(BleCommandBaseObject command);
}
