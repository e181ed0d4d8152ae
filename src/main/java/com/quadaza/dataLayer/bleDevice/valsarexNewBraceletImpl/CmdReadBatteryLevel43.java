/*
 * A battery command with success code 19 and error code 60. Two static helpers read the level from
 * byte 1 of a reply.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.List;

public class CmdReadBatteryLevel43 extends CmdBraceletBaseObject
{
    public CmdReadBatteryLevel43()
    {
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{19};
    }

    @Override
    public byte[] getErrorAnswerCommand()
    {
        return new byte[]{60};
    }

    public static int getLevel(List<byte[]> answers)
    {
        return answers.get(0)[1];
    }

    public static int getPercent(byte[] data)
    {
        if (data == null || data.length < 2)
        {
            return 0;
        }

        // Byte 1 is scaled by 20, so a level of 3 gives 60 percent. A null reply, or one shorter
        // than two bytes, yields 0.
        return data[1] * 20/*100 / 5*/;
    }
}
