/*
 * Lists the three kinds of announcement item: image, text and action.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

enum class ItemType {
    IMAGE,
    TEXT,
    ACTION
}
