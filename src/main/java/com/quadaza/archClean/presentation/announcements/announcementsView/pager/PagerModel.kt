/*
 * Pairs a mutable id with the Content whose announcePages the pager adapter reads.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager

import com.quadaza.archClean.presentation.announcements.announcementsView.model.Content

data class PagerModel (var id: Long, val content: Content)
