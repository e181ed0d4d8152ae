/*
 * Holds one page's items as a serializable list, empty by default.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import java.io.Serializable

data class MockDialogPageModel(val listOfItems: ArrayList<MockDialogItem> = ArrayList()) : Serializable
