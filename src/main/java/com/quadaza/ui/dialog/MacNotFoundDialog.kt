/*
 * Sets up a two-button dialog whose right button opens an email to support with the device MAC in
 * the body. If no app can send the email, it shows a toast instead.
 */
package com.quadaza.ui.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.example.onboarding.R
import com.obletix.dialogs.ValsarexSimpleDialog

class MacNotFoundDialog : ValsarexSimpleDialog() {
    init {
        bodyText = "Для активации устройства свяжитесь с технической поддержкой."
        rightButtonText = "СВЯЗАТЬСЯ"
        leftButtonText = "ОТМЕНА"
        // The lambda reads mac only when the button is clicked, so a value set after construction
        // is still used.
        rightButtonAction = {
            val supportEmail: Intent = Intent(Intent.ACTION_SENDTO).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Требуется активация устройства")
                putExtra(Intent.EXTRA_TEXT, "MAC: $mac\n")
                // Throws if the dialog is not attached to an activity.
                data = Uri.parse("mailto:${activity!!.resources?.getString(R.string.support_email)}")
            }

            try {
                startActivity(supportEmail)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
                // If the context is null, no toast is shown.
                context?.let {
                    Toast.makeText(
                        it,
                        "Не найдены приложения для отправки E-mail",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
    /**
     * The email says "unknown" unless the caller sets this.
     */
    var mac: String = "unknown"
}
