/*
 * Builds the set-time command from a Calendar. Year, month, day, hour, minute and second are
 * written as BCD into writeValue[1..6]. The success answer code is 1.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.Calendar;

public class CmdSetTime1 extends CmdBraceletBaseObject
{
    public CmdSetTime1(Calendar calendar)
    {
        // The year is sent as its offset from 2000, so year 2000 + n is sent as n.
        writeValue[1] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.YEAR) - 2000);
        // Calendar.MONTH counts from 0, so adding 1 makes January 1.
        writeValue[2] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.MONTH) + 1);
        writeValue[3] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.DAY_OF_MONTH));
        writeValue[4] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.HOUR_OF_DAY));
        writeValue[5] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.MINUTE));
        writeValue[6] = (byte) ValsaRexLifeUtils.int2bcd(calendar.get(Calendar.SECOND));
    }

    @Override
    public boolean equals(Object o)
    {
        // Any two instances of this class compare equal, whatever time they were built with.
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        return true;
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        // (byte) 0 + 1 is an int expression equal to 1.
        return new byte[]{(byte) 0 + 1};
    }
}
