/*
 * Keeps a rating history as a map from Int keys to weekly ratings.
 */
package com.test.i_larin.onetrakcore.competition

data class WeeklyRaitingListModel(val rating_history: Map<Int, WeeklyRatingModel>)
