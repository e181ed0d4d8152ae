/*
 * Catalogue of competition-feature analytics events, each mapping a constant to the fixed string
 * held in its event property. Call sites pick a constant and read event to get the name to record.
 * Kotlin orders entries by declaration, so ordinal and values() follow the listing below.
 * Inserting an entry in the middle shifts the ordinals of every later entry.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.support.annotation.NonNull
import android.support.annotation.Size

/**
 * The NonNull and Size annotations are checked by Android lint, not at runtime, so a string longer
 * than 40 characters would still compile and run. Every string listed here is well under that
 * limit; the longest, "CompRestartCreateBtnSuccess", has 27 characters.
 */
enum class CompetitionEventAnalytics(@NonNull @Size(min = 1, max = 40) val event: String) {
    MENU_COMPETITION_TAP("MenuCompetitionTap"),
    COMP_FIRST_SETTINGS("CompFirstSettings"),
    COMP_FIRST_SETTINGS_SAVE("CompFirstSettingsSave"),
    COMP_LIST_TOP_WEEK_DATA_CHANGE("CompListTopWeekDataChange"),
    COMP_LIST_AD_MENU_TUTORIAL("CompListAdMenuTutorial"),
    COMP_LIST_AD_MENU_SETTINGS("CompListAdMenuSettings"),
    COMP_LIST_AD_MENU_SETTINGS_SAVE("CompListAdMenuSettingsSave"),
    COMP_LIST_AD_MENU_SUPPORT("CompListAdMenuSupport"),
    COMP_LIST_RATING_TAP("CompListRatingTap"),
    COMP_LIST_TOP_WEEK_INVITE("CompListTopWeekInvite"),
    COMP_INVITATION_BTN("CompInvitationBtn"),
    COMP_INVITATION_NEW_BTN("CompInvitationNewBtn"),
    COMP_INVITATION_NO("CompInvitationNo"),
    COMP_LIST_INVITE_TAP("CompListInviteTap"),
    COMP_INVITATION_ITEM_TAP("CompInvitationItemTap"),
    COMP_LIST_ALL_COMP_TAP("CompListAllCompTap"),
    COMP_LIST_ONE_COMP_TAP("CompListOneCompTap"),
    COMP_LIST_NO_COMP_HISTORY_TAP("CompListNoCompHistoryTap"),
    COMP_LIST_COMP_NEW_BTN("CompListCompNewBtn"),
    MY_COMP_LIST_ACTUAL_TAP("MyCompListActualTap"),
    MY_COMP_ACTUAL_ITEM_TAP("MyCompActualItemTap"),
    MY_COMP_LIST_HISTORY_TAP("MyCompListHistoryTap"),
    MY_COMP_HISTORY_ITEM_TAP("MyCompHistoryItemTap"),
    COMP_HISTORY_ITEM_RESTART_BTN("CompHistoryItemRestartBtn"),
    COMP_RESTART_CREATE_BTN("CompRestartCreateBtn"),
    COMP_RESTART_CREATE_BTN_SUCCESS("CompRestartCreateBtnSuccess"),
    COMP_ITEM_RULES("CompItemRules"),
    COMP_DIFFERENT_TIME_TAP("CompDifferentTimeTap"),
    COMP_ACTUAL_ITEM_EXIT_BTN("CompActualItemExitBtn"),
    COMP_ACTUAL_ITEM_EX_EXIT_BTN("CompActualItemExExitBtn"),
    COMP_ACTUAL_ITEM_END_BTN("CompActualItemEndBtn"),
    COMP_ACTUAL_ITEM_EX_END_BTN("CompActualItemExEndBtn"),
    COMP_INVITATION_ITEM_OK_BTN("CompInvitationItemOkBtn"),
    COMP_INVITATION_ITEM_NO_BTN("CompInvitationItemNoBtn"),
    COMP_INVITATION_ITEM_EX_NO_BTN("CompInvitationItemExNoBtn"),
    COMP_NEW_VALUE_PERIOD("CompNewValuePeriod"),
    COMP_NEW_MEMBER_ADD("CompNewMemberAdd"),
    /**
     * Only the string in event is exposed, so it need not mirror the constant name. Here the
     * constant says MEMBER while the string says Members.
     */
    COMP_NEW_MEMBER_ADD_SAVE("CompNewMembersAddSave"),
    COMP_NEW_CREATE_ERROR("CompNewCreateError"),
    COMP_NEW_FULL_LIST_MEMBERS("CompNewFullListMemebers"),
    COMP_NEW_NOT_NAME_ERROR("CompNewNotNameError"),
    COMP_NEW_CREATE_BTN("CompNewCreateBtn"),
    COMP_NEW_CREATE_BTN_SUCCESS("CompNewCreateBtnSuccess"),
    COMP_CANT_START_EDIT("CompCantStartEdit"),
    COMP_CANT_START_DEL("CompCantStartDel"),
    COMP_MISS_OK("CompMissOk"),
    COMP_MISS_CREATE("CompMissCreate"),
    COMP_DONT_WANT("CompDontWant"),
    DONT_HAVE_COMP_WHY("DontHaveCompWhy"),
    DONT_HAVE_COMP("DontHaveComp"),
    /**
     * The entries from here down to the last one carry names with a Push or Sharing suffix, not
     * the Comp screen prefix.
     */
    SYNC_PUSH("SyncPush"),
    REJECT_INVITE_PUSH("RejectInvitePush"),
    NEW_INVITE_PUSH("NewInvitePush"),
    COMP_END_PUSH("CompEndPush"),
    VICTORY_PUSH("VictoryPush"),
    TOP_RATING_PUSH("TopRatingPush"),
    /**
     * The constant name uses SHARING and the string uses Share; any lookup by string must use
     * "CompVictoryShareNo" exactly.
     */
    COMP_VICTORY_SHARING_NO("CompVictoryShareNo")
}
