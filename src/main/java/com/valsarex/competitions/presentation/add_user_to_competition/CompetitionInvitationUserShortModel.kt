/*
 * Serializable flat record of one user offered for a competition invitation, including whether
 * inviting them is allowed.
 */
package com.valsarex.competitions.presentation.add_user_to_competition

import java.io.Serializable

data class CompetitionInvitationUserShortModel(
        val id: Int,
        val name: String,
        val imageUrl: String,
        val city: String,
        val genderId: Int,
        val enableToInvite: Boolean
) : Serializable
