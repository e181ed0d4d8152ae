/*
 * Shows the screen that starts an over-the-air firmware update and forwards its two buttons:
 * update asks the presenter to start and logs two analytics events, exit goes back. The presenter
 * answers through the view-state with showProgress and showAction. showProgress drives a single
 * progress dialog that is found again by its fragment tag. showAction turns each outcome into a
 * toast or, on success, into the host activity's install step.
 */
package com.quadaza.archClean.presentation.ota.fragments.startOta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity
import com.quadaza.food.ui.fragments.ProgressDialogFragment
import com.quadaza.valsarex.onetrakshare.Device
import com.quadaza.ui.view.CustomButton
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

class OTAV2ServerLoadFragment : MvpAppCompatFragment(), View.OnClickListener, OtaV2ServerLoadViev {
    /**
     * Returns the fragment's view and throws when there is none, so it is only called from
     * onViewCreated, after onCreateView has inflated the layout.
     */
    private fun requireView(): View = view!!
    companion object {
        val TAG: String = "OTAV2ServerLoadFragment"
    }

    /**
     * Filled by the MVP delegate through the PresentersBinder's bind, with the instance made by
     * providePresenter, and not usable before that binding.
     */
    @InjectPresenter
    lateinit var presenter: OTAV2ServerLoadPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ota_start_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CustomButton>(R.id.ota_start_fragment_update_btn).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.ota_start_fragment_exit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ota_start_fragment_update_btn -> {
                // The presenter is called first, so the progress dialog request is queued before
                // the analytics calls run; both events carry Device.deviceNaming under
                // EventKeys.VALUE.
                presenter.startOta()
                ValsarexAnalytics.send(EventAnalytics.TAP_START_OTA_SETTINGS, EventKeys.VALUE, Device.deviceNaming!!)
                ValsarexAnalytics.send(EventAnalytics.TAP_START_OTA_SETTINGS_ANDROID, EventKeys.VALUE, Device.deviceNaming!!)
            }
            // Delegates to the host's back handling and does nothing when the fragment is
            // detached.
            R.id.ota_start_fragment_exit_btn -> { activity?.onBackPressed() }
        }
    }

    /**
     * Caches the dialog that is showing; it is null again after recreation, which is why both
     * dialog methods also look it up by the "progressDialog" tag.
     */
    var progressDialog: ProgressDialogFragment? = null
    override fun showProgress(show: Boolean) {
        if (show) {
            showProgressDlg()
        } else {
            hideProgressDlg()
        }
    }

    /**
     * BLE_OFF and ERROR_SERVER each show a long toast with their own string resource;
     * SUCCES_LOADDED_SERVER casts the host to NewOtatActivity and starts the install fragment.
     */
    override fun showAction(action: OTAV2ServerLoadPresenter.OTAV2StartResponse) {
        when (action) {
            OTAV2ServerLoadPresenter.OTAV2StartResponse.BLE_OFF -> {
                var toast: Toast = Toast.makeText(activity,
                        getString(R.string.OtaUpdateConfirmationPresenterMes1), Toast.LENGTH_LONG)
                toast.show()
            }
            OTAV2ServerLoadPresenter.OTAV2StartResponse.ERROR_SERVER -> {
                var toast: Toast = Toast.makeText(activity,
                        getString(R.string.OtaUpdateConfirmationPresenterMes2), Toast.LENGTH_LONG)
                toast.show()
            }
            OTAV2ServerLoadPresenter.OTAV2StartResponse.SUCCES_LOADDED_SERVER -> {
                activity?.apply { (activity as NewOtatActivity).startFrgOtaInstall() }
            }
        }
    }

    fun showProgressDlg() {
        // Reuses the cached or tagged dialog, so a repeated showProgress(true), for example one
        // replayed after recreation, does not stack a second dialog.
        progressDialog = progressDialog ?: fragmentManager?.findFragmentByTag("progressDialog") as? ProgressDialogFragment
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance("", true, false)
            progressDialog?.show(fragmentManager, "progressDialog")
        }
    }

    fun hideProgressDlg() {
        // The tag lookup also catches a dialog shown before recreation. Clearing the cache
        // afterwards makes the next show create a fresh dialog.
        progressDialog = progressDialog ?: fragmentManager?.findFragmentByTag("progressDialog") as? ProgressDialogFragment
        progressDialog?.dismiss()
        progressDialog = null
    }
}
