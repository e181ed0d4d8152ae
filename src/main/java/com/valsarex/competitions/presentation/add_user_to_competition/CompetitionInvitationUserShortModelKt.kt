/*
 * Maps two participant model types onto one invitation short model; the JvmName fixes the class
 * name Java callers see.
 */
@file:JvmName("CompetitionInvitationUserShortModelKt")

package com.valsarex.competitions.presentation.add_user_to_competition

import com.test.i_larin.onetrakcore.competition.CompetitionParticipantModel
import com.test.i_larin.onetrakcore.competition.WeeklyRatingParticipantModel

/**
 * Arguments are positional, so their order must match the constructor: image_url goes to imageUrl,
 * enableInvitations to enableToInvite.
 */
fun WeeklyRatingParticipantModel.getShortModel() =
        CompetitionInvitationUserShortModel(
                id,
                name,
                image_url,
                city,
                genderId,
                enableInvitations
        )

/**
 * Same field mapping as the weekly-rating version, so change both together.
 */
fun CompetitionParticipantModel.getShortModel() =
        CompetitionInvitationUserShortModel(
                id,
                name,
                image_url,
                city,
                genderId,
                enableInvitations
        )
