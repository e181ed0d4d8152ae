/*
 * Models the bracelet as a BLE device with two service UUIDs and a write/notify characteristic
 * pair. Two flags record whether the normal and OTA services were seen, and together they decide
 * OTA state. At communication start it supplies a queue that first sends the communication-start
 * command and then sets the clock. Static helpers gate water and smart alarms on the stored
 * firmware version.
 */
package com.quadaza.dataLayer.bleDevice.devices;

import com.quadaza.rxble.connection.cmd.braclet.CmdCommunicationStart;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetTime;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.oldBle.SetOfIndexesForUuidsBleDevice;
import com.quadaza.rxble.connection.oldBle.device.BleDeviceBaseObject;
import com.quadaza.rxble.connection.oldBle.utils.ArrayListQueue;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Calendar;
import java.util.UUID;

public class Bracelet extends BleDeviceBaseObject {
    private boolean haveOtaService = false;
    private boolean haveNormalService = false;


    protected Bracelet(String macAddressLable)
    {
        super(macAddressLable,
                new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                        UUID.fromString("f000ffc0-0451-4000-b000-000000000000")},
                new UUID[]{UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"), //Write data (Client -> Server)
                        UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb")}, //Notify data(Server -> Client)
                new SetOfIndexesForUuidsBleDevice());
    }

    /**
     * Reads use index 1 and writes use index 0, following the order of the characteristic UUIDs
     * given to the constructor.
     */
    @Override
    public UUID getReadCharacteristicUuid() {
        //Notify
        return getCharacteristicUuid(1);
    }

    @Override
    public UUID getWriteCharacteristicUuid() {
        return getCharacteristicUuid(0);
    }

    @Override
    public int getCommandBytesCount() {
        return 1;
    }

    @Override
    public int getCommandBytesStartIndex() {
        return 0;
    }

    @Override
    public boolean isOnlyOneConnection() {
        return false;
    }

    public boolean isInOtaMode() {
        return isOtaModeAvailable() && haveOtaService;
    }

    /**
     * Available unless both services were seen. OTA alone makes it available and in OTA mode, both
     * makes it neither, and none makes it available but not in OTA mode.
     */
    public boolean isOtaModeAvailable(){
        return !haveOtaService || !haveNormalService;
    }

    @Override
    public ArrayListQueue<BleCommandBaseObject> getCommunicationStartCmd() {
        // The double-brace initializer fills a new queue on each call, so the time command carries
        // the Calendar taken at that moment.
        return new ArrayListQueue<BleCommandBaseObject> (){{
            offer(new CmdCommunicationStart());
            offer(new CmdSetTime(Calendar.getInstance()));
        }};
    }

    @Override
    public void setServiceDiscovered(boolean serviceDiscovered) {
        super.setServiceDiscovered(serviceDiscovered);

        // Clearing both flags when discovery is lost keeps results from a previous connection out
        // of the OTA checks.
        if (!serviceDiscovered) {
            haveOtaService = false;
            haveNormalService = false;
        }
    }

    /**
     * Dots are stripped before comparing, so "2.3.0" becomes 230 and passes 228, while "2.2.8"
     * does not. A missing or unparsable version becomes 0 and fails.
     */
    public static boolean isWaterAlarmsAvailable() {
        return Utils.covertBracelet_FW_VersionToInt((String) Prefs.BLE_DEVICE_FW_VERSION.get()) >
                Utils.covertBracelet_FW_VersionToInt("2.2.8");
    }

    public static boolean isSmartAlarmsAvailable() {
        return Utils.covertBracelet_FW_VersionToInt((String) Prefs.BLE_DEVICE_FW_VERSION.get()) >
                Utils.covertBracelet_FW_VersionToInt("2.3.4");
    }

}
