/*
 * Holds the OAD service UUID that OADManager looks up after unlocking.
 */
package com.evnofen.oad.common;

import java.util.UUID;

/**
 * The TI OAD service (Image Identify f000ffc1, Image Block f000ffc2).
 */
class GattInfo {
    static final UUID OAD_SERVICE_UUID = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
}
