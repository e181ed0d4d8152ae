/*
 * Callback that delivers either a result of type T or an ErrorClass.
 */
package com.quadaza.dataLayer;

public interface CallbackWithData<T> {
    void onSuccess(T values);
    void onError(ErrorClass errorClass);
}
