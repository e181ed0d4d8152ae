/*
 * Shows a dialog with no title bar: a title, a body and two buttons, whose texts and callbacks the
 * caller sets as properties before showing it. Each button runs its action and then dismisses the
 * dialog. onDismiss then runs onDismissAction, so that callback follows either button's action. An
 * empty text hides the matching view.
 */
package com.obletix.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.quadaza.obletix.R

open class ValsarexSimpleDialog : DialogFragment() {

    var titleText = ""
    var bodyText = ""
    var rightButtonText = ""
    /**
     * Runs before dismiss() when the confirm button is tapped; the default does nothing.
     */
    var rightButtonAction : () -> Unit = {}
    var leftButtonText = ""
    var leftButtonAction: () -> Unit = {}
    /**
     * Called from onDismiss, so it also runs right after leftButtonAction or rightButtonAction.
     */
    var onDismissAction: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the fragment was recreated, and a new instance holds only the
        // empty defaults, so it closes itself rather than show blank views and no-op buttons.
        if (savedInstanceState != null) {
            dismiss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the window's title bar so only the layout's own title view appears.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.valsarex_simple_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getView()!!.findViewById<TextView>(R.id.valsarex_simple_dialog_title)
        setTextOrGone(title, titleText)

        val body = getView()!!.findViewById<TextView>(R.id.valsarex_simple_dialog_body)
        setTextOrGone(body, bodyText)

        val confirmButton = getView()!!.findViewById<TextView>(R.id.valsarex_simple_dialog_confirm_button)
        setTextOrGone(confirmButton, rightButtonText)

        val dismissButton = getView()!!.findViewById<TextView>(R.id.valsarex_simple_dialog_dismiss_button)
        // With leftButtonText left empty, only the confirm button is shown.
        setTextOrGone(dismissButton, leftButtonText)

        getView()!!.findViewById<TextView>(R.id.valsarex_simple_dialog_confirm_button)!!.setOnClickListener(View.OnClickListener {
                rightButtonAction()
                dismiss()
        })

        getView()!!.findViewById<TextView>(R.id.valsarex_simple_dialog_dismiss_button)!!.setOnClickListener(View.OnClickListener {
            leftButtonAction()
            dismiss()
        })
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Runs the caller's callback before the base class completes the dismissal.
        onDismissAction()
        super.onDismiss(dialog)
    }

    private fun setTextOrGone(view: TextView, text: String){
        if(text.isEmpty()) {
            view.visibility = View.GONE
        }
        else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()

        // Sizes the window once the dialog exists: full screen width, with height following the
        // content.
        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }



    companion object {
        val TAG = "ValsarexSimpleDialogTag"
    }
}
