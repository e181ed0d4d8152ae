/*
 * Pairs whether to proceed with the creation result's error kind.
 */
package com.valsarex.competitions.bussines.state

class CreateCompetitionNews(val isGoNext: Boolean, val errorType: CompetitionCreateErrorType)
