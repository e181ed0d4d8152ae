/*
 * Holds a success flag with an optional description that defaults to empty text.
 */
package com.valsarex.competitions.bussines.state

class BooleanNews(
    val isSuccess: Boolean,
    val description: String = ""
)
