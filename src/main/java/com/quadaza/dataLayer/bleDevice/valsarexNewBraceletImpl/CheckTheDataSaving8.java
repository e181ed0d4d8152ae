/*
 * Sends a query and turns bytes 1 to 4 of its reply into a list of 32 boolean flags. The success
 * answer code is 70.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.ArrayList;

public class CheckTheDataSaving8 extends CmdBraceletBaseObject
{

    @Override
    public byte[] getOkAnswerCommand()
    {
        return new byte[]{(byte) 70};
    }

    public static ArrayList<Boolean> responseToDaysList(byte[] response)
    {
        // The reply must hold at least five bytes, or an ArrayIndexOutOfBoundsException is thrown.
        byte[]              rawBlocks = {response[1], response[2], response[3], response[4]};
        ArrayList<Boolean> binaryArray;
        binaryArray = toBinary(rawBlocks);

        return binaryArray;
    }

    private static ArrayList<Boolean> toBinary(byte[] bytes)
    {
        ArrayList<Boolean> binary = new ArrayList<>();

        for (int i = 0; i < (bytes.length * 8); i++)
        {
            // Bits are read from the most significant end of each byte, and each one is inserted
            // at index 0. The list therefore ends up reversed: the last element is bit 7 of
            // response[1], and the first is bit 0 of response[4].
            binary.add(0, (bytes[i / 8] << i % 8 & 0x80) != 0);
        }
        return binary;
    }

}
