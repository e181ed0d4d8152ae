/*
 * Device kinds that device lookups resolve to; TYPE_V1 also serves as the fallback.
 */
package com.quadaza.archClean.business.globalInteractor.device;

public enum BraceletType {
    TYPE_V1,
    TYPE_V2,
    HRM,
    BLOOD_PRESSURE,
    SCALE
}
