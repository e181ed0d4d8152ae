/*
 * Pairs each image size with a fixed width and height, for example SIZE_3 is 328 by 200.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

enum class ImageSize constructor(val width: Int, val heigth: Int) {
    FULL_SCREEN(328, 480),
    SIZE_1(52, 52),
    SIZE_2(121, 121),
    SIZE_3(328, 200)
}
