/*
 * Turns a bracelet version reply into a dotted string, and names the answer byte for the version
 * command.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.dataLayer.Data;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class ReadSoftwareVersionNumber17 extends CmdBraceletBaseObject {

    public static String getVersion(byte[] value) {
        String version;
        Data.device().getBraceletsBehavior();
        if (value != null) {
            version = Character.toString((char) value[1]) + "." + Character.toString((char) value[2]) + "." + Character.toString((char) value[3]) + "." + Character.toString((char) value[4]);
        } else version = "";
        return version;

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{39};

    }
}
