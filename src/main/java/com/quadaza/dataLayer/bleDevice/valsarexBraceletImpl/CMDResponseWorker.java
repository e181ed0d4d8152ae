/*
 * Takes the raw reply bytes; C23ReadAlarm returns null instead of a pair when they are null.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import android.support.v4.util.Pair;

/**
 * A read command whose reply can be shown as text: the text, and whether the read item is on.
 */
public interface CMDResponseWorker {
    Pair<String, Boolean> parseResponce(byte[] data);
}
