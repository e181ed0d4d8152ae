/*
 * Holds a user returned by search. The mutable selected flag defaults to false and counts in
 * equals and hashCode.
 */
package com.test.i_larin.onetrakcore.competition

import java.io.Serializable

data class CompetitionSearchUserModel(val id: Int, val name: String, val image_url: String, val genderId: Int, val city: String, var selected: Boolean = false) : Serializable
