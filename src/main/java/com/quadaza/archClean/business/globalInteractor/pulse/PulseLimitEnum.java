/*
 * Names the six heart-rate zones, lowest to highest, used as limit keys.
 */
package com.quadaza.archClean.business.globalInteractor.pulse;

public enum PulseLimitEnum {
    PEACEPULSE, MILDPULSE, FATPULSE, AEROBICPULSE, ANAEROBICPULSE, MAXPULSE
}
