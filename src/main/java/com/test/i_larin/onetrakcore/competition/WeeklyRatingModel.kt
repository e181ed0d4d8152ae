package com.test.i_larin.onetrakcore.competition

/**
 * Еженедельный рейтинг
 *
 * @property offset            Смещение от текущей недели
 * @property owner             Владелец, чей рейтинг смотрим (может отсутствовать)
 * @property top_foes          Участники из верхней части рейтинга
 * @property week_start        Начало недели
 * @property week_end          Конец недели
 * @property ratingDidCalculated   Вычислен ли рейтинг
 */
data class WeeklyRatingModel(
    val offset: Int,
    val owner: WeeklyRatingParticipantModel?,
    val top_foes: List<WeeklyRatingParticipantModel>,
    val week_start: Long,
    val week_end: Long,
    val ratingDidCalculated: Boolean
)
