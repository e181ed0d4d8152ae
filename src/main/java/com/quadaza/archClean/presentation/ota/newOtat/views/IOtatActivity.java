/*
 * Screen switches that the OTA flow's host activity must provide.
 */
package com.quadaza.archClean.presentation.ota.newOtat.views;

public interface IOtatActivity {
    void startFrgOTACongrats();

    void startFrgOtaInstall();

    void startFrgOtaProgressOfInstall();
}
