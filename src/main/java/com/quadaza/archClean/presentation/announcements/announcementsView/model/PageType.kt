/*
 * Tags each announcement page with the kind of fragment that will display it.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

/**
 * USUAL pages show their items in a PageFragment; YOUTUBE pages play one video in a
 * PageYoutubeFragment.
 */
enum class PageType {
    USUAL,
    YOUTUBE
}
