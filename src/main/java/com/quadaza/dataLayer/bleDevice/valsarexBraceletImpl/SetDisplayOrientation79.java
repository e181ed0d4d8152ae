/*
 * Builds the display-orientation command by writing an orientation code into byte 1 of the
 * inherited writeValue buffer.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation;

public class SetDisplayOrientation79 extends CmdBraceletBaseObject {

    private static final String TAG = "SetDisplayOrientation79";

    public SetDisplayOrientation79(BraceletScreenOrientation orientation) {

        // ANGLE0 writes 0x00 and ANGLE180 writes 0x01; any other constant leaves writeValue[1] as
        // it was, and a null orientation throws NullPointerException here.
        switch (orientation) {

            case ANGLE0:
                writeValue[1] = 0x00;
                break;
            case ANGLE180:
                writeValue[1] = 0x01;
                break;
        }

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte)0x5A};
    }
}
