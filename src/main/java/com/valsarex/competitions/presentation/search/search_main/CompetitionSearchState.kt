/*
 * Root of the closed set of states the search presenter pushes to the fragment.
 */
package com.valsarex.competitions.presentation.search.search_main

sealed class CompetitionSearchState
