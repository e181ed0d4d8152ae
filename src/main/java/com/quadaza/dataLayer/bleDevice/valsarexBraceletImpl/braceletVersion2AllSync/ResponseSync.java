/*
 * Sync outcomes sent to subscribers; each constant holds one description string, replaced whenever
 * it is set.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync;

public enum ResponseSync {
    ERROR, MESSAGE, SUCCESS_NOT_NEED, SUCCESS;

    String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
