/*
 * Shows a one-button alert naming a user who cannot be invited. newInstance stores the user in the
 * arguments Bundle and onCreateDialog reads it back, so the name survives the dialog being
 * recreated.
 */
package com.valsarex.competitions.presentation.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.valsarex.competitions.R
import com.valsarex.competitions.presentation.add_user_to_competition.CompetitionInvitationUserShortModel

/**
 * Tells that the tapped user does not accept invitations to competitions.
 */
class UserNotAllowedToInviteDialog : DialogFragment() {

    companion object {
        val TAG = "UserNotAllowedToInviteDialog"
        private const val ARG_USER = "ARG_USER"

        fun newInstance(user: CompetitionInvitationUserShortModel): UserNotAllowedToInviteDialog =
                UserNotAllowedToInviteDialog().apply {
                    arguments = Bundle().apply { putSerializable(ARG_USER, user) }
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! and the cast require creation through newInstance; a dialog built with the bare
        // constructor has no arguments and throws here.
        val user = arguments!!.getSerializable(ARG_USER) as CompetitionInvitationUserShortModel
        // OK has a null listener, so it only dismisses the dialog.
        return AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.user_not_allowed_to_invite, user.name))
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
