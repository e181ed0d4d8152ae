package com.test.i_larin.onetrakcore.state;

import android.support.annotation.Nullable;

/**
 * A repository answer: how the request ended and the data it brought, if any.
 */
public class ResponseRep<T> {
    private TypeResponseRep type;
    private T data;

    public ResponseRep(TypeResponseRep type, @Nullable T data) {
        this.type = type;
        this.data = data;
    }

    public TypeResponseRep getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
