/*
 * Builds the command that sets notification vibration and colour for messenger apps from the same
 * per-app map as SetupLEDLightingColors51, which covers call, SMS and e-mail, so those types are
 * skipped here. Each entry's values are clamped the same way: cycles outside 1–20 and colours
 * outside 1–8 become 3.
 */
package com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl;

import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.Map;

public class SetupLEDLightingColors53 extends CmdBraceletBaseObject {

    public SetupLEDLightingColors53(Map<BracletNotModel.AppType, BracletNotModel> appTypes) {
        super();
        int commandSlot12 = 12;
        // Bytes 1 to 10 default to 3. Bytes 3 to 6 are not written by any app type below, so they
        // always go out as 3, while bytes 11 and 12 get no default here.
        writeValue[1] = 3;
        writeValue[2] = 3;
        writeValue[3] = 3;
        writeValue[4] = 3;
        writeValue[5] = 3;
        writeValue[6] = 3;
        writeValue[7] = 3;
        writeValue[8] = 3;
        writeValue[9] = 3;
        writeValue[10] = 3;

        int commandSlot11 = 11;
        int commandSlot9 = 9;
        int commandSlot10 = 10;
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
                    break;
                case SMS:
                    break;
                case EMAIL:
                    break;
                case WHATSAPP:
                    writeValue[1] = (byte) vibro_cycles;
                    writeValue[2] = (byte) color_indicator;
                    break;
                case FACEBOOK:
                    writeValue[7] = (byte) vibro_cycles;
                    writeValue[8] = (byte) color_indicator;
                    break;
                case VK:
                    writeValue[commandSlot9] = (byte) vibro_cycles;
                    writeValue[commandSlot10] = (byte) color_indicator;
                    break;
                case TELEGRAM:
                    // Telegram and Skype get only a vibration byte (12 and 11), and only when
                    // SendToBraclet reports support for them; otherwise this class leaves those
                    // bytes untouched.
                    if (SendToBraclet.isSupportTelegramSkype()) {
                        writeValue[commandSlot12] = (byte) vibro_cycles;
                    }
                    break;
                case SKYPE:
                    if (SendToBraclet.isSupportTelegramSkype()) {
                        writeValue[commandSlot11] = (byte) vibro_cycles;
                    }
                    break;
            }

        }

    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{22};
    }
}
