/*
 * Sets the horizontal bias of one child inside a ConstraintLayout, starting from the constraints
 * declared in a layout resource.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet

internal fun changeBias(
    cloneLayoutId: Int,
    receiverConstraintLayout: ConstraintLayout,
    biasItemId: Int,
    bias: Float,
    context: Context
) {
    val con = ConstraintSet()
    con.clone(context, cloneLayoutId)
    con.setHorizontalBias(biasItemId, bias)
    // Overwrites the constraints of the container's children with the cloned set.
    con.applyTo(receiverConstraintLayout)

}
