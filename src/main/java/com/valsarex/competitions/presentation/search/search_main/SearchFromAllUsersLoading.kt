/*
 * Search state for a running all-users search; the list shows a loading row.
 */
package com.valsarex.competitions.presentation.search.search_main

class SearchFromAllUsersLoading : CompetitionSearchState()
