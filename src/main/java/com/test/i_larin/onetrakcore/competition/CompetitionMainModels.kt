/*
 * Holds the public-creator id and maps a participant to a search-user model.
 */
package com.test.i_larin.onetrakcore.competition

// Id пользователя, от имени которого создаются публичные соревнования
val VALSAREX_PUBLIC_USER_ID: Int = 232171


fun CompetitionParticipantModel.convertToCompetitionSearchUserModel(): CompetitionSearchUserModel {
    // The last argument is always true for every converted participant.
    return CompetitionSearchUserModel(
            this.id,
            this.name,
            this.image_url,
            this.genderId,
            this.city,
            true
    )
}
