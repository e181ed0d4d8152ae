/*
 * Builds the command that sets vibration cycles and colour index for call, SMS and e-mail
 * notifications, one byte pair each at bytes 1 to 6. Every pair starts from a default and is
 * overwritten by the matching map entry, with cycles kept to 1–20 and colour to 1–8, any other
 * value becoming 3.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.Map;

public class SetupLEDLightingColors51 extends CmdBraceletBaseObject {
    public SetupLEDLightingColors51(Map<BracletNotModel.AppType, BracletNotModel> appTypes) {
        super();
        // The call vibration byte defaults to 0xFF (-1) and the other five bytes to 3, so app
        // types missing from the map keep these values.
        writeValue[1] = -1;
        writeValue[2] = 3;
        writeValue[3] = 3;
        writeValue[4] = 3;
        writeValue[5] = 3;
        writeValue[6] = 3;

        for (Map.Entry<BracletNotModel.AppType, BracletNotModel> entry : appTypes.entrySet()) {
            BracletNotModel data = entry.getValue();
            int vibro_cycles = data.getVibrationCycles();
            int color_indicator = data.getColorIndicator();
            if (vibro_cycles < 1 || vibro_cycles > 20) {
                vibro_cycles = 3;
            }
            if (color_indicator < 1 || color_indicator > 8) {
                color_indicator = 3;
            }
            switch (entry.getKey()) {
                case CALL:
                    // The raw count is tested here because the clamp above already turned 0 into
                    // 3: a stored 0 sends 0xFF, while for example 25 is sent as 3.
                    writeValue[1] = (byte) (data.getVibrationCycles() == 0 ? 0xFF : vibro_cycles);
                    writeValue[2] = (byte)color_indicator;
                    break;
                case SMS:
                    writeValue[3] = (byte) vibro_cycles;
                    writeValue[4] = (byte) color_indicator;

                    break;
                case EMAIL:
                    writeValue[5] = (byte) vibro_cycles;
                    writeValue[6] = (byte) color_indicator;
                    break;
                case WHATSAPP: case FACEBOOK: case VK: case TELEGRAM: case SKYPE:
                    break;
            }

        }

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{20};
    }
}
