/*
 * Search state reporting whether saving succeeded, carried in isSuccessful.
 */
package com.valsarex.competitions.presentation.search.search_main

class SavingResult(val isSuccessful: Boolean) : CompetitionSearchState()
