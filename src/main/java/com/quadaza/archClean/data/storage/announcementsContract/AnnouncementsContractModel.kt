/*
 * A mutable holder for one announcement, with a time window, content and flags for read and
 * push-shown state.
 */
package com.quadaza.archClean.data.storage.announcementsContract

data class AnnouncementsContractModel(
    var id: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var changed: Long = 0,
    var content: String? = null,
    var iconUrl: String? = null,
    var previewText: String? = null,
    var isRead: Boolean = false,
    var pushShown: Boolean = false
)
