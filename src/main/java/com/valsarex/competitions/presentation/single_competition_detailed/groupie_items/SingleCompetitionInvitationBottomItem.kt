/*
 * Builds the bottom row of a competition invitation card in a Groupie list. getLayout supplies the
 * layout, and bind connects the accept, refuse and rules controls to the callbacks the caller
 * passed in, so the card itself holds no logic.
 */
package com.valsarex.competitions.presentation.single_competition_detailed.groupie_items

import android.widget.Button
import android.widget.TextView
import com.valsarex.competitions.R
import com.test.i_larin.onetrakutils.visibleIf
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SingleCompetitionInvitationBottomItem(
    val onAcceptButtonClick: () -> Unit,
    val onRefuseButtonClick: () -> Unit,
    val onRulesButtonClick: () -> Unit,
    val isPublic: Boolean
) : Item<ViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.single_competition_invitation_bottom_item
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The question text and the rules link both receive isPublic through visibleIf, so the two
        // always follow the same flag.
        viewHolder.itemView.findViewById<TextView>(R.id.single_competition_invitation_bottom_question_tv3).visibleIf(isPublic)
        viewHolder.itemView.findViewById<TextView>(R.id.rule_action).visibleIf(isPublic)
        viewHolder.itemView.findViewById<Button>(R.id.single_competition_invitation_bottom_accept_btn).setOnClickListener {
            onAcceptButtonClick.invoke()
        }
        viewHolder.itemView.findViewById<Button>(R.id.single_competition_invitation_bottom_refuse_btn).setOnClickListener {
            onRefuseButtonClick.invoke()
        }
        // The rule_action view gets this click handler as well as the visibility flag above. The
        // handler is attached whatever the value of isPublic.
        viewHolder.itemView.findViewById<TextView>(R.id.rule_action).setOnClickListener {
            onRulesButtonClick.invoke()
        }
    }

}
