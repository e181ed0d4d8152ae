/*
 * Search state for a query that is too short; the list asks for more characters.
 */
package com.valsarex.competitions.presentation.search.search_main

class SearchFromAllUsersTooShortQuery : CompetitionSearchState()
