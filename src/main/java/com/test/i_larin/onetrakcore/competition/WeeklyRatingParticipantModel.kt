package com.test.i_larin.onetrakcore.competition

/**
 * Информация об отдельном участнике еженедельного рейтинга
 *
 * @property id         Идентификатор
 * @property name       Имя
 * @property image_url  Аватар
 * @property steps      Сколько шагов набрал
 * @property distance   Дистанция
 * @property position   Позиция в рейтинге
 * @property genderId   2 - Женщина, 1 - Мужчина
 * @property city       Город
 */
data class WeeklyRatingParticipantModel(
    val id: Int,
    val name: String,
    val image_url: String,
    val steps: Int,
    val distance: Int,
    val position: Int,
    val genderId: Int,
    val city: String,
    val enableInvitations: Boolean
) {

    /**
     * Values match the genderId codes: 2 is female, 1 is male. Any other genderId matches neither
     * constant.
     */
    companion object {

        const val FEMALE = 2
        const val MALE = 1
    }
}
