/*
 * Five constants naming the kinds of action; the enum has no data or logic.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

enum class ActionType {
    DISMISS,
    DISMISS_DEFAULT,
    MODULE,
    WEBVIEW_REF,
    APPLICATION_REF
}
