/*
 * The class, method name and argument array together name the call. Serializing the Function fails
 * unless every object in getArgs is itself serializable.
 */
package com.example.onetraktcp.service;

import java.io.Serializable;

/**
 * A method to call once a request's response has arrived (PROCESS_RESPONSE_CALL_STATIC_METHOD):
 * ServiceOperations calls getMethodName() on getClazz() with a null ResponseObject followed by
 * getArgs(). It travels in an Intent extra, so it is Serializable.
 */
public interface Function extends Serializable {
    Class<?> getClazz();

    String getMethodName();

    Object[] getArgs();
}
