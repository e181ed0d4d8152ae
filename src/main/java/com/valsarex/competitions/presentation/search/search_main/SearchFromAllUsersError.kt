/*
 * Search state for a failed all-users search; the list shows an error row.
 */
package com.valsarex.competitions.presentation.search.search_main

class SearchFromAllUsersError : CompetitionSearchState()
