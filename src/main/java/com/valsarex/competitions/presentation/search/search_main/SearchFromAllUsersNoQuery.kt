/*
 * Search state for no entered query; the list shows an input hint.
 */
package com.valsarex.competitions.presentation.search.search_main

class SearchFromAllUsersNoQuery : CompetitionSearchState()
