package com.quadaza.application.utils;

/**
 * SleepThreadTimer calls this on its own thread, not the starter's.
 */
public interface TimerCallback {
    /**
     * Method for receiving information about the timeout.
     */
    void timeout();
}
