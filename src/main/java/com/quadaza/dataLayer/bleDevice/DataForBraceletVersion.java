/*
 * Names two bracelet versions and a constant for an unrecognized version.
 */
package com.quadaza.dataLayer.bleDevice;

public enum DataForBraceletVersion {
    BRACELET_VERSION_1,
    BRACELET_VERSION_2,
    UN_VERSION

}
