/*
 * Holds an ordered serializable list of page models, empty by default.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import java.io.Serializable

data class MockDialogPagesModel(val listOfPages: ArrayList<MockDialogPageModel> = ArrayList()):Serializable
