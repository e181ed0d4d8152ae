/*
 * Names the seven display states a paged list screen can take.
 */
package com.example.ekonobeeva.paginator

enum class ScreenStates {

    EMPTY,

    EMPTY_LOADING,

    DATA,

    EMPTY_ERROR,

    FULL_LOADING,

    FULL_ERROR,

    FULL_EMPTY
}
