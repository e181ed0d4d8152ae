/*
 * Command that stops an electrocardiogram and defines only the answer byte that confirms it.
 */
package com.quadaza.dataLayer.bleDevice.valsarexHRMImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class StopElectroCardiogram extends CmdBraceletBaseObject {

    private static final String TAG = "StopElectroCardiogram";

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{-104};
    }

}
