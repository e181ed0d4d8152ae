/*
 * Describes the BLE profile for each supported device kind. Each profile holds the write and read
 * characteristic UUIDs, the normal and OTA service UUIDs, and optional start-command bytes. It
 * also holds two timeouts, a cache-clean flag, the pause between commands and whether service
 * discovery is needed. The start bytes come from command objects' writeValue when the enum is
 * initialized. Because every property is a var, changing one changes it for all users of that
 * constant.
 */
package com.quadaza.rxble.connection.cmd

import com.quadaza.rxble.connection.cmd.braclet.CmdCommunicationStart
import com.quadaza.rxble.connection.cmd.newBraclet.CmdPW
import com.quadaza.rxble.connection.cmd.scale.ScaleCommunicationStart

enum class TypeDevice(
        var characteristicWrite: String,
        var characteristicRead: String,
        var normalService: String,
        var otaService: String,
        var byteStart: ByteArray?,
        var timeOutCMD: Long,
        var timeOutReconnection: Long,
        var needCleanCache:Boolean,
        var timeIntevalSendCMD: Long = 200,
        var needDiscoveryService: Boolean = true
) {
    /**
     * Braclet and BracletV2 share characteristics and the normal service. They differ in their OTA
     * service and start command.
     */
    Braclet(
            "0000fff6-0000-1000-8000-00805f9b34fb", "0000fff7-0000-1000-8000-00805f9b34fb",
            "0000fff0-0000-1000-8000-00805f9b34fb", "f000ffc0-0451-4000-b000-000000000000",
            CmdCommunicationStart().writeValue, 8, 8,true
            ),
    BracletV2(
            "0000fff6-0000-1000-8000-00805f9b34fb", "0000fff7-0000-1000-8000-00805f9b34fb",
            "0000fff0-0000-1000-8000-00805f9b34fb", "00001530-1212-efde-1523-785feabcd123",
            CmdPW().writeValue, 8, 8,true, 200
    ),

    /**
     * BP and Scale write to fff2 and read from fff1. BP has no OTA service and no start bytes, and
     * it skips service discovery.
     */
    BP("0000fff2-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
            "0000fff0-0000-1000-8000-00805f9b34fb", "", null, 1, 2,false, needDiscoveryService = false),
    HeartRate("0000fff6-0000-1000-8000-00805f9b34fb", "0000fff7-0000-1000-8000-00805f9b34fb",
            "0000fff0-0000-1000-8000-00805f9b34fb", "", null, 1, 10,false),
    Scale("0000fff2-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb",
            "0000fff0-0000-1000-8000-00805f9b34fb", "", ScaleCommunicationStart().writeValue, 1, 3,false)
}
