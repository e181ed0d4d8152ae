/*
 * A Robolectric shadow that replaces the DFU archive reader's filename check. It resolves each
 * entry name against "/" instead of the working directory and rejects it when its canonical path
 * leaves the intended directory. Otherwise it returns the canonical path without its leading
 * slash.
 */
package com.example.onetraktcp.stubserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * Written for this project: the DFU library's archive reader names each zip entry by its canonical path less the
 * first character, which is the entry's own name where the process's working directory is "/", as on Android. A
 * test JVM runs in the checkout, so the names are resolved against "/" here as they are on a device.
 */
@Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
public class ShadowDfuArchiveInputStream {

    @Implementation
    protected String validateFilename(String filename, String intendedDir) throws IOException {
        String canonical = new File("/", filename).getCanonicalPath();
        if (!canonical.startsWith(new File("/", intendedDir).getCanonicalPath())) {
            throw new IllegalStateException("File is outside extraction target directory.");
        }
        // Example: the entry "a/../app.bin" canonicalises to "/app.bin" and is returned as
        // "app.bin".
        return canonical.substring(1);
    }
}
