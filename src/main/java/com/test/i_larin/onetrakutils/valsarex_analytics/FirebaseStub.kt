/*
 * Declares logging with a 1 to 40 character name plus a parameter Bundle.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.os.Bundle
import android.support.annotation.Size

interface FirebaseStub {
    fun logEvent(@Size(max = 40, min = 1) eventName: String, params: Bundle)
}
