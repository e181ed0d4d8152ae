/*
 * Lists analytics parameter key names, each 1 to 40 characters; keyName is the key itself, so
 * VALUE maps to valueOT.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.support.annotation.NonNull
import android.support.annotation.Size

enum class EventKeys(@NonNull @Size(max = 40, min = 1) val keyName: String){
    TYPE("type"),
    VALUE("valueOT"),
    PERIOD("period"),
    MINUTE("minute"),
    COUNT("count"),
    TIME("time")
}
