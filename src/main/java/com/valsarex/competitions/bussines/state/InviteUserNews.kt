/*
 * Three fixed outcomes, each carrying its own Russian text in hint, so the shown wording is
 * changed here.
 */
package com.valsarex.competitions.bussines.state

/**
 * One-off results of inviting a user; hint is the text shown for each.
 */
enum class InviteUserNews(val hint: String) {
    SUCCESS("Приглашение отправлено"),
    NO_COMPETITIONS_SELECTED("Выберите соревнование"),
    NETWORK_ERROR("Ошибка сети, попробуйте ещё раз")
}
