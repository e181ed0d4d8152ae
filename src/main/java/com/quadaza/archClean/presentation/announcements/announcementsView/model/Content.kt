/*
 * Bundles announce pages, actions, a preview text and a version number; only the text and version
 * can be reassigned.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import com.example.ekonobeeva.anouncementsstructure.structure.Action

data class Content(
    val announcePages: List<AnnouncePage>,
    val actions: List<Action>,
    var previewText: String,
    var version: Int
)
