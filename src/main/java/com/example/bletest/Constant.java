/*
 * Declares three public static UUID constants, each parsed with UUID.fromString when the class is
 * first initialized.
 */
package com.example.bletest;

import java.util.UUID;

public class Constant {

    public static final UUID Service_UUID_NOTIFY = UUID.fromString("");

    public static final java.util.UUID GattCharacteristic_UUID_NOTIFY = java.util.UUID.fromString("");

    public static final java.util.UUID GattCharacteristic_UUID_DATA = java.util.UUID.fromString("");
}
