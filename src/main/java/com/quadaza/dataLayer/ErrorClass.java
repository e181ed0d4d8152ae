/*
 * Error value passed to the callback interfaces. It carries a broad category, a numeric type, a
 * message and an optional attached object.
 */
package com.quadaza.dataLayer;

public class ErrorClass {
    private ErrorClasses errorClass;
    private int errorType;
    private String errorMessage;
    private Object errorObject;

    public ErrorClass(ErrorClasses errorClass, String errorMessage) {
        // The shorter constructors set errorType to -1 and errorObject to null, so -1 means no
        // specific type was given.
        this(errorClass, -1, errorMessage, null);
    }

    public ErrorClass(ErrorClasses errorClass, int errorType, String errorMessage) {
        this(errorClass, errorType, errorMessage, null);
    }

    public ErrorClass(ErrorClasses errorClass, int errorType, String errorMessage, Object errorObject) {
        this.errorClass = errorClass;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorObject = errorObject;
    }

    public ErrorClasses getErrorClass() {
        return errorClass;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getErrorObject() {
        return errorObject;
    }

    public int getErrorType() {
        return errorType;
    }

    /**
     * Separates socket errors from database errors; errorType refines within a category.
     */
    public enum ErrorClasses {
        TCP_SOCKET_ERRORS,
        DATABASE_ERRORS
    }
}
