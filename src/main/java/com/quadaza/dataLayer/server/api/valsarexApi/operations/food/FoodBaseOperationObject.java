/*
 * Abstract base for the food operations. Subclasses supply their request JSON through
 * getSerializedJsonStr, and getJsonStrFromPacket turns reply bodies back into text.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations.food;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * Base class for fatsecret operations
 */
public abstract class FoodBaseOperationObject implements IRequestObject, Serializable {
    //response bodies are decoded as UTF-8
    private static final Charset fCharset = Charset.forName("UTF-8");

    protected abstract String getSerializedJsonStr();

    /**
     * Decodes the entire packet body, with no length or id check.
     */
    protected String getJsonStrFromPacket(Packet.PacketProtocol pac) {
        return new String(pac.getBody().toByteArray(), fCharset);
    }
}
