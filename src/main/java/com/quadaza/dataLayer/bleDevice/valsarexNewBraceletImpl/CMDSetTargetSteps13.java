/*
 * Builds the command that sets the step target as three big-endian bytes in writeValue[1..3]. The
 * success answer code is 11.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.nio.ByteOrder;

public class CMDSetTargetSteps13 extends CmdBraceletBaseObject
{
    private static final String TAG = "SetTargetSteps13";

    public CMDSetTargetSteps13(int value)
    {
        // Three bytes are requested in big-endian order, so the most significant of them goes into
        // writeValue[1].
        final byte[]      convertIntToBytes = ValsaRexLifeUtils.convertIntToBytes(value, ByteOrder.BIG_ENDIAN, 3);
        writeValue[1] = convertIntToBytes[0];
        writeValue[2] = convertIntToBytes[1];
        writeValue[3] = convertIntToBytes[2];
    }


    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{(byte) 11};
    }
}
