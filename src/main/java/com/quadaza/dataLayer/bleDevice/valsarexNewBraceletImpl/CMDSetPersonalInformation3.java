/*
 * Builds the bracelet command that writes sex, age, height, stride length and weight into
 * writeValue bytes 1 to 5. Each value is first raised to a fixed minimum. The success answer code
 * is 2.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CMDSetPersonalInformation3 extends CmdBraceletBaseObject
{
    private static final int STRIDELENGTHS = 30;
    private static final int WEIGHT = 30;
    private static final int AGE = 4;
    private static final int HEIGHT = 105;

    public CMDSetPersonalInformation3(boolean isMale, int age, float height, float stridelengths, int weight)
    {
        // Casting to int drops the fraction, so a stride of 45.9 is checked and sent as 45.
        int stride = (int) stridelengths;
        if (stride < STRIDELENGTHS)
        {
            stride = STRIDELENGTHS;
        }

        if (weight < WEIGHT)
        {
            weight = WEIGHT;
        }

        if (isMale)
        {
            writeValue[1] = 1;
        }
        else
        {
            writeValue[1] = 0;
        }
        // Each field is clamped to at least its floor, so age 2 is sent as 4. The byte cast keeps
        // only the low eight bits, so a height of 180 is stored as -76.
        writeValue[2] = (byte) (age > AGE ? age : AGE);
        writeValue[3] = (byte) ((height > HEIGHT) ? height : HEIGHT);
        writeValue[4] = (byte) ((stride > STRIDELENGTHS) ? stride : STRIDELENGTHS);
        writeValue[5] = (byte) ((weight > WEIGHT) ? weight : WEIGHT);
    }

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{(byte) 2};
    }
}
