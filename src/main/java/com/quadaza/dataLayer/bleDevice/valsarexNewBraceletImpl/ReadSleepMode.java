/*
 * Defines a bracelet command that supplies only its fixed answer byte and leaves everything else
 * to CmdBraceletBaseObject.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ReadSleepMode extends CmdBraceletBaseObject {
    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{74};

    }
}
