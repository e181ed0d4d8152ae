/*
 * Lists the outcomes of creating a competition: each failure kind is a singleton object, and None
 * carries a competition name.
 */
package com.valsarex.competitions.bussines.state

sealed class CompetitionCreateErrorType {
    object NetworkError : CompetitionCreateErrorType()
    object NeedTitle : CompetitionCreateErrorType()
    object NeedMoreUsers : CompetitionCreateErrorType()
    object UnknownError : CompetitionCreateErrorType()
    class None(val competitionName: String) : CompetitionCreateErrorType()

}
