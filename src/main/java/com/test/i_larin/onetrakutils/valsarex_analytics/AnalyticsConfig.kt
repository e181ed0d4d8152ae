/*
 * Process-wide holder for two analytics stubs; both stay null until init stores them, so readers
 * must handle null.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

object AnalyticsConfig {
    var firebaseStub: FirebaseStub? = null
    var fabricStub: FabricStub? = null

    fun init(firebaseStub: FirebaseStub, fabricStub: FabricStub) {
        this.firebaseStub = firebaseStub
        this.fabricStub = fabricStub
    }


}
