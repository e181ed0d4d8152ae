/*
 * The four Bluetooth adapter power states that BLEListener emits, one for each BluetoothAdapter
 * state it handles.
 */
package com.quadaza.rxble.connection;

public enum BLEState {
    STATE_OFF,
    STATE_TURNING_OFF,
    STATE_ON,
    STATE_TURNING_ON
}
