/*
 * Contract for announcement sync; the shown implementation reads the timeout as seconds.
 */
package com.quadaza.archClean.data.network.announcement

import rx.Observable

interface IAnnouncementsNetwork {
    fun syncAnnouncements(timeout: Long = 20): Observable<Boolean>
}
