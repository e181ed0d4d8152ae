/*
 * Only getOkAnswerCommand is overridden, so the write buffer holds whatever the base class puts in
 * it.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Returns the bracelet to its factory state, clearing its stored data. No parameters.
 */
public class CmdClearBracelet extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x12};
    }
}
