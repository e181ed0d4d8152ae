/*
 * Holds server settings read once when the class loads, the questionnaire timing intervals, and
 * helpers that build the media URL prefix and the firmware folder path.
 */
package com.quadaza.application;

import java.io.File;

/**
 * App-wide constants. The server's address and port are a setting: the system properties
 * onetrack.server.address and onetrack.server.port, by default this machine (127.0.0.1:4500).
 */
public class ValsaRexLifeConsts {

    /**
     * Read once at class load, so changing the property later has no effect on these values.
     */
    public static final String SERVER_ADDRESS = System.getProperty("onetrack.server.address", "127.0.0.1");
    public static final int SERVER_PORT = Integer.getInteger("onetrack.server.port", 4500);
    public static final String SERVER_PROTOCOL_HTTPS = "https://";

    /** How long after the last check the server is asked again for a questionnaire. */
    public static final long TIME_INTERVAL_FOR_CHECKING_QUESTION = 24 * 60 * 60 * 1000L;
    /** How long after a questionnaire was shown the next one may show. */
    public static final long TIME_INTERVAL_FOR_SHOWING_QUESTION = 24 * 60 * 60 * 1000L;

    public static String getMediaURLPrefix() {
        return SERVER_PROTOCOL_HTTPS + SERVER_ADDRESS + "/media/b16/";
    }

    /** The folder that downloaded bracelet firmware is kept in. */
    public static String get_FIRMWARE_FILE_PATH() {
        // Creates the folder and any missing parents on each call; an existing folder is left as
        // it is.
        File dir = new File(ValsaRexLifeApplication.getContext().getFilesDir(), "firmware");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
