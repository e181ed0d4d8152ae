/*
 * Shows the item's competition model as a long toast and always reports the long click as
 * consumed; its type also fits where a (View) -> Boolean is expected.
 */
package com.valsarex.competitions.presentation.utils.items

import android.view.View
import android.widget.Toast

private class ToastLongClickHandler(private val itemView: View,
                                    private val item: SingleCompetitionItem): (View?) -> Boolean {

    override fun invoke(v: View?): Boolean {
        Toast.makeText(itemView.context, item.competitionModel.toString(),Toast.LENGTH_LONG).show()
        return true
    }
}
