/*
 * Converts a daily step target into three big-endian bytes and places them in bytes 1..3 of the
 * command.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.nio.ByteOrder;

/**
 * Sets the daily step target: bytes 1..3, big-endian.
 */
public class CmdSetTargetSteps extends CmdBraceletBaseObject {

    public CmdSetTargetSteps(int value) {
        // The helper is asked for exactly three bytes, which are copied in order; with big-endian
        // order bytes[0] is the most significant.
        final byte[] bytes = ValsaRexLifeUtils.convertIntToBytes(value, ByteOrder.BIG_ENDIAN, 3);
        writeValue[1] = bytes[0];
        writeValue[2] = bytes[1];
        writeValue[3] = bytes[2];
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x0B};
    }
}
