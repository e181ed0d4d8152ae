/*
 * Holds one page's type, untyped items, alignment and two optional video strings.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

data class AnnouncePage(
    var pageType: PageType,
    val items: List<Any>,
    var alignType: AlignType,
    var idYoutubeVideo: String = "",
    var titleYoutubeVideo: String = ""
) {
}
