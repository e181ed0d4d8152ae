/*
 * Handles a received announcements response by passing it to GetAnnouncements.processResponse and
 * mapping it to true.
 */
package com.quadaza.archClean.data.network.announcement

import com.example.onetraktcp.models.ResponseObject
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetAnnouncements
import rx.functions.Func1
import timber.log.Timber

object ProcessAnnouncementsResponse: Func1<ResponseObject, Boolean> {
    override fun call(responseObject: ResponseObject) : Boolean {
        GetAnnouncements.processResponse(responseObject, null)
        Timber.d("FB1576 GetAnnouncements.processResponse")
        // True only means processResponse returned; if it throws, the caller's onErrorReturn turns
        // that into false.
        return true
    }
}
