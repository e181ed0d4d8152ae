/*
 * The listener OADManager reports to. didConnectedDevice and didDisconnectedDevice come from its
 * local broadcast receiver, and onProgress and didFinishOAD from its worker thread.
 */
package com.evnofen.oad.common;

/**
 * Events of the OAD flow. Calls come from the Bluetooth stack's and the transfer's threads, not
 * from the main thread.
 */
public abstract class OADManagerCallback {
    /**
     * Set by OADManager.addCallback.
     */
    OADManager manager;

    public abstract void didConnectedDevice();

    public abstract void didDisconnectedDevice();

    public abstract void didEnterOADMode(boolean success);

    public abstract void didFinishOAD(boolean success);

    /**
     * @param percent share of the image blocks written, 0 to 100
     */
    public abstract void onProgress(int percent);
}
