/*
 * Sends an announcements request over the TCP client and reduces the outcome to one Boolean: true
 * once a response is processed, false on any failure.
 */
package com.quadaza.archClean.data.network.announcement

import com.example.onetraktcp.manager.RXTCPClient
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetAnnouncements
import rx.Observable
import java.util.concurrent.TimeUnit

class AnnouncementsNetwork : IAnnouncementsNetwork {

    override fun syncAnnouncements(timeout: Long): Observable<Boolean> {
        // Because timeout comes before onErrorReturn, a timeout also yields false; take(1) ends
        // the stream after the first value.
        return RXTCPClient.sendRequest(GetAnnouncements())
            .map(ProcessAnnouncementsResponse)
            .timeout(timeout, TimeUnit.SECONDS)
            .onErrorReturn(AnnouncementErrorFalse)
            .take(1)
    }

}
