/*
 * Command that starts an electrocardiogram and defines only its expected OK answer byte.
 */
package com.quadaza.dataLayer.bleDevice.valsarexHRMImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class StartElectroCardiogram extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{-103};
    }

}
