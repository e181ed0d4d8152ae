/*
 * Command for electrocardiogram results that defines its OK answer byte and marks itself as a
 * daemon command.
 */
package com.quadaza.dataLayer.bleDevice.valsarexHRMImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class StartElectroCardiogramResult extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{-108};
    }

    @Override
    public boolean isCommandIsDaemon() {
        return true;
    }
}
