/*
 * Bundles a short weekly rating, an invitation count and four separate competition lists into one
 * overview value. Unlike the participant model, it does not implement Serializable.
 */
package com.test.i_larin.onetrakcore.competition

data class CompetitionsOverviewModel(val shortRating: WeeklyRatingModel,
                                     val competitions: List<CompetitionGetModel>,
                                     val invitationsCount: Int, val missedCompetitions: List<CompetitionGetModel>,
                                     val notAbleToStartCompetitions: List<CompetitionGetModel>,
                                     val finishedCompetitions: List<CompetitionGetModel>)
