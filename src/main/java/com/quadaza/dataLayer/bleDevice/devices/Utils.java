/*
 * Holds byte-conversion helpers and a firmware-version parser. It also checks whether any BLE
 * device MAC is stored in preferences or returned by the sender classes.
 */
package com.quadaza.dataLayer.bleDevice.devices;

import com.quadaza.dataLayer.bleDevice.sender.SendToHeartRate;
import com.quadaza.dataLayer.bleDevice.sender.SendToScale;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

public class Utils
{
    // Converts unsigned byte (that is byte in JAVA) to integer
    public static int uByteToInt(byte value)
    {
        // Masking with 0xFF maps negative bytes into 128 to 255, so (byte)0xF0 gives 240.
        if (value<0)
        {
            return (((int)value)&0xFF);
        }
        else
        {
            return value;
        }
    }

    // Converts an array of bytes to integer
    public static int convertBytesToInt(byte[] value)
    {
        int result = 0;
        // Little-endian: byte i lands at bit 8i, so {0x34, 0x12} gives 0x1234. An empty array
        // gives 0, and an int holds only four bytes.
        for (int i=0; i<value.length; i++)
        {
            result|=Utils.uByteToInt(value[i])<<(i*8);
        }
        return result;
    }

    public static int covertBracelet_FW_VersionToInt(String fwVersion)
    {
        if (fwVersion != null) {
            try {//2.3.4 -> 234
                // Any non-numeric remainder throws and falls through to 0, as does a null version.
                return Integer.parseInt(fwVersion.replace(".", ""), 10);
            }
            catch (Exception ex)
            {
            }
        }
        return 0;
    }

    public static boolean hasBleDevice() {
        return !"".equals(Prefs.MAC_ADDRESS_BRACELET.getStr())
                || !"".equals(Prefs.MAC_ADDRESS_SCALES.getStr())
                || !"".equals(Prefs.MAC_ADDRESS_BP.getStr())
                || !"".equals(SendToHeartRate.getHeartRateMacWithNotify())
                || !"".equals(SendToBraclet.getMacWithNotifyMac())
                || !"".equals(SendToScale.getsScaleMacWithNotifyMac());
    }
}
