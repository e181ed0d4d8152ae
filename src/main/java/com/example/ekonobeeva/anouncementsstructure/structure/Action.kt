package com.example.ekonobeeva.anouncementsstructure.structure

import com.quadaza.archClean.presentation.announcements.announcementsView.model.ActionType

/**
 * A button of an announcement: text is its caption; textRef is the module name, web address or
 * application link the action type opens (null for the dismiss actions).
 */
data class Action(
    val actionType: ActionType,
    val text: String,
    val textRef: String?
)
