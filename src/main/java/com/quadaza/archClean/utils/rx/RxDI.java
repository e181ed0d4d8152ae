package com.quadaza.archClean.utils.rx;

/**
 * Provides the RxSchedulers implementation behind the RxSchedulersAbs abstraction
 */

public class RxDI {

    /**
     * Returns a new RxSchedulers on every call, so callers never share an instance.
     */
    public static RxSchedulersAbs getRxSchedulers() {
        return new RxSchedulers();
    }

}
