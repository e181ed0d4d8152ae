/*
 * Sends the parameterless request that puts a first-generation bracelet into update mode; only the
 * command code is supplied.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

/**
 * Switches a first-generation bracelet into its firmware update (OAD) mode. No parameters.
 */
public class CmdOtaModeUpdate extends CmdBraceletBaseObject {

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0x47};
    }
}
