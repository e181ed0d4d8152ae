/*
 * Serializable dialog content: header text, plain text, or an image entry that also carries a
 * height.
 */
package com.quadaza.archClean.presentation.scalesMockScreens.router

import java.io.Serializable

sealed class MockDialogItem : Serializable{
    data class HeaderItem(
        val itemText: String = ""
    ) : MockDialogItem()

    data class PlainItem(
        val itemText: String = ""
    ) : MockDialogItem()

    data class ImageItem(
        val itemText: String = "",
        val height: Int
    ) : MockDialogItem()
}
