/*
 * Holds one chunk of bytes received from the server together with its length. The range
 * constructor copies [startIndex, endIndex), while the array constructor keeps the caller's array
 * as is.
 */
package com.example.onetraktcp.models;

import java.util.Arrays;

public final class DataFrame {

    private final int length;
    private final byte[] bytes;

    public DataFrame(byte[] bytes) {
        this.bytes = bytes;
        this.length = this.bytes.length;
    }

    public DataFrame(byte[] bytes, int startIndex, int endIndex) {
        this.bytes = Arrays.copyOfRange(bytes, startIndex, endIndex);
        this.length = this.bytes.length;
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final int getLength() {
        return length;
    }
}
