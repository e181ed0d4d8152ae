/*
 * Callback that signals completion without a value, or failure with an ErrorClass.
 */
package com.quadaza.dataLayer;

public interface CallbackWithoutData {
    void onSuccess();
    void onError(ErrorClass errorClass);
}
