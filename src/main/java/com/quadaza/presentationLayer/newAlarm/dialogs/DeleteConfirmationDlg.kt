/*
 * Shows a confirm-or-cancel dialog for deleting an alarm and forwards the choice to the callback
 * from BaseDialogFragment. OK calls doButtonClick1(null) and cancel calls doButtonClick2. The
 * fragment itself listens to both buttons and dismisses before dispatching.
 */
package com.quadaza.presentationLayer.newAlarm.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quadaza.ui.view.TextView.CustomTextView
import com.obletix.dialog.BaseDialogFragment
import com.talsanor.onetracklife.R

class DeleteConfirmationDlg : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Supplies a plain Dialog with the CustomDialog style, while the content comes from
        // onCreateView.
        return Dialog(context, R.style.CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.del_alarm_confirm_dlg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<CustomTextView>(R.id.del_alarm_confirm_ok_btn)?.setOnClickListener(this)
        this.view!!.findViewById<CustomTextView>(R.id.del_alarm_confirm_cancel_btn)?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        // Dismissing first means the dialog closes even if a missing callback then throws.
        dismiss()
        when (id) {
            R.id.del_alarm_confirm_ok_btn -> {
                // When callback is null the elvis branch throws NullPointerException instead of
                // ignoring the tap, so the host must set it beforehand.
                callback?.doButtonClick1(null) ?: throw NullPointerException()

            }
            R.id.del_alarm_confirm_cancel_btn -> {
                callback?.doButtonClick2() ?: throw NullPointerException()
            }
        }
    }

    companion object {
        private var TAG: String = "DeleteConfirmationDlg"

        fun getTAG(): String {
            return TAG
        }
    }
}
