/*
 * Maps each alignment constant to a float bias that getAssociatedBias returns.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

enum class AlignType(private val bias: Float) {
    CENTER(0.5f),
    TOP(0.0f);

    fun getAssociatedBias(): Float {
        return bias
    }
}
