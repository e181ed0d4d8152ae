/*
 * Declares one call, with no payload argument, that yields an Observable of a result-only
 * ResponseRep.
 */
package com.evvirel.irepository

import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface IActivityMetricRepository {
    fun syncSetMetric(): Observable<ResponseRep<Unit>>
}
