/*
 * Builds the parameterless request for today's totals; all it adds to the base class is the
 * one-byte command code.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Reads today's totals. Reply: steps in bytes 1..3, calories in 7..9, distance in 10..12.
 */
public class CmdGetCurrentActivityInfo extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x48};
    }
}
