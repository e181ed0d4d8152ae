/*
 * Holds one competition participant's profile, progress and status as a Serializable value. Steps,
 * distance and position are plain Int values with no range checks.
 */
package com.test.i_larin.onetrakcore.competition

import java.io.Serializable

data class CompetitionParticipantModel(val id: Int, val name: String, val image_url: String, val steps: Int,
                                       val distance: Int, val position: Int, val genderId: Int, val city: String,
                                       val enableInvitations: Boolean, val status: CompetitionParticipantStatus) : Serializable
