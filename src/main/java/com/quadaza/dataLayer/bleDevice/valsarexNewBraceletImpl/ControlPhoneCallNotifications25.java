package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * 1-1 On/off receipt of notification of telephony
 0 Disable notifications
 1 Enable notification (default)
 255? Do not change the value
 */
public class ControlPhoneCallNotifications25 extends CmdBraceletBaseObject
{
    public ControlPhoneCallNotifications25()
    {
    }

    /**
     * Both -1 and 255 end up as 0xFF in byte 1. The no-argument constructor does not write byte 1.
     */
    public ControlPhoneCallNotifications25(int data)
    {
        if (data == -1)
            writeValue[1] = (byte) -1;
        else
            writeValue[1] = (byte) data;
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[] {76 + 1};
    }
}
