/*
 * Shows the install screen for a bracelet firmware update and turns OTAV2InstalPresenter results
 * into UI. The behavior id passed through newInstance picks which of three ImageViews is shown and
 * which drawable it holds, and the button calls presenter.startOta. The presenter answers through
 * showProgress and showAction. Success hands control to the host NewOtatActivity, search or
 * mode-switch errors open a retry dialog, and low battery finishes the activity. The retry dialog
 * counts its appearances in NewOtatActivity.countCallsDialogSearch, and once that count reaches 5
 * it offers an email to support instead of cancel.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.archClean.presentation.ota.newOtat.dialogs.CustomDialog
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity
import com.quadaza.food.ui.fragments.ProgressDialogFragment
import com.quadaza.ui.view.CustomButton
import com.talsanor.onetracklife.R

import timber.log.Timber

class OTAV2InstallFragment : MvpAppCompatFragment(), OtaV2InstalViev {

    /**
     * Kept across calls so showProgressDlg and hideProgressDlg act on the same dialog; it is null
     * while this fragment holds no progress dialog.
     */
    var progressDialog: ProgressDialogFragment? = null
    /**
     * The search dialog on screen. While it is non-null, showDialogWithSearch returns early, and
     * every button handler sets it back to null.
     */
    private var dialog: DialogFragment? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.ota_install_fragment,container,false)
        // Falls back to 0 when the key is absent; the arguments bundle itself must exist, as
        // newInstance ensures, or the !! throws.
        val behavior = if (arguments!!.containsKey(BEHAVIOR_KEY))arguments!!.getInt(BEHAVIOR_KEY) else 0
        initViews(v, behavior)
        return v
    }

    private fun initViews(v: View, behavior: Int) {
        val image= v.findViewById<ImageView>(R.id.ota_install_fragment_bracelet_appearance_active)
        val imageViewSportB = v.findViewById<ImageView>(R.id.ota_install_fragment_bracelet_appearance_sport_b)
        val imageC325 = v.findViewById<ImageView>(R.id.ota_install_fragment_bracelet_appearance_1810_1668)
        // The first matching branch wins. Most cases reuse the main image, while the C325/C025,
        // C320/C020 and SPORT/LIFE05 pairs hide it and show a separate ImageView instead.
        when {
            behavior == BusinessFormul.DeviceBehaviorTypes.ACTIVE05.behaviorId -> image.setImageResource(com.example.onboarding.R.drawable.active_05_2)
            behavior == BusinessFormul.DeviceBehaviorTypes.LIFE02.behaviorId -> image.setImageResource(com.example.onboarding.R.drawable.active_s2)

            behavior == BusinessFormul.DeviceBehaviorTypes.CC310PULSE.behaviorId ||
                    behavior==BusinessFormul.DeviceBehaviorTypes.C030PULSE.behaviorId-> image.setImageResource(com.example.onboarding.R.drawable.pulse_bracelet)

            behavior == BusinessFormul.DeviceBehaviorTypes.C325.behaviorId ||
                    behavior==BusinessFormul.DeviceBehaviorTypes.C025.behaviorId-> {
                imageC325.setVisibility(View.VISIBLE)
                image.setVisibility(View.GONE)
                imageC325.setImageResource(com.example.onboarding.R.drawable.c_325_pulse_ota)
            }

            behavior==BusinessFormul.DeviceBehaviorTypes.C320.behaviorId ||
                    behavior==BusinessFormul.DeviceBehaviorTypes.C020.behaviorId-> {
                imageC325.setVisibility(View.VISIBLE)
                image.setVisibility(View.GONE)
                imageC325.setImageResource(com.example.onboarding.R.drawable.c_320_pulse_ota)
            }
            behavior == BusinessFormul.DeviceBehaviorTypes.B020.behaviorId||
                    behavior==BusinessFormul.DeviceBehaviorTypes.B210.behaviorId-> image.setImageResource(com.example.onboarding.R.drawable.b_btacelet_ota)

            behavior == BusinessFormul.DeviceBehaviorTypes.SPORT.behaviorId ||
                    behavior==BusinessFormul.DeviceBehaviorTypes.LIFE05.behaviorId-> {
                imageViewSportB.setVisibility(View.VISIBLE)
                image.setVisibility(View.GONE)
                imageViewSportB.setImageResource(R.drawable.ota_device_sport_b)
            }

            else -> image.setImageResource(com.example.onboarding.R.drawable.active_05)
        }
        // The button is shown for every behavior, and each tap calls startOta again, so repeated
        // taps start repeated attempts.
        val button = v.findViewById<CustomButton>(R.id.ota_install_fragment_button)
        button.setVisibility(View.VISIBLE)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                presenter.startOta()
            }
        })
    }

    override fun showProgress(show:Boolean) {
        if (show){
            showProgressDlg()
        }else{
            hideProgressDlg()
        }
    }

    /**
     * The success branch casts the host to NewOtatActivity, so this fragment needs that activity
     * as host; the null check skips the switch once the fragment is detached.
     */
    override fun showAction(action: OTAV2InstalPresenter.OTAV2InstalResponse) {
        when(action){
            OTAV2InstalPresenter.OTAV2InstalResponse.SUCCES_TRANSFER_OTA_MODE->{
                val activity= activity
                activity?.let {
                    (activity as NewOtatActivity).startFrgOtaProgressOfInstall()
                }
            }
            // A failed mode switch and a failed device search both lead to the same retry dialog.
            OTAV2InstalPresenter.OTAV2InstalResponse.ERROR_SWITH_OTA_MODE,
            OTAV2InstalPresenter.OTAV2InstalResponse.ERROR_SEARCH_DEVICE->{
                showDialogWithSearch()
            }
            // On low battery the user sees a toast, and the whole host activity is finished,
            // ending the update flow.
            OTAV2InstalPresenter.OTAV2InstalResponse.ERROR_BATTERY_LEVEL-> {
                Toast.makeText(activity, getString(R.string.OtaUpdateConfirmationPresenterMes5), Toast.LENGTH_LONG).show()
                activity?.let {
                    activity!!.finish()
                }
            }

        }
    }

    fun showProgressDlg(){
        // Reuses the field or else a dialog already registered under the tag, so a recreated
        // fragment does not stack a second progress dialog over one still shown.
        progressDialog = progressDialog ?: fragmentManager?.findFragmentByTag("progressDialog") as? ProgressDialogFragment
        if(progressDialog==null) {
            progressDialog = ProgressDialogFragment.newInstance("", true, false)
            progressDialog?.show(fragmentManager, "progressDialog")
        }
    }

    fun hideProgressDlg(){
        // Also looks up by tag, so a dialog shown before recreation can still be dismissed;
        // clearing the field makes the next show create a fresh one.
        progressDialog = progressDialog ?: fragmentManager?.findFragmentByTag("progressDialog") as? ProgressDialogFragment
        progressDialog?.let {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
    fun showDialogWithSearch(){
        // Calls made while a dialog is open are ignored and do not advance the counter.
        if(dialog!=null){
            return
        }
        // The counter lives on NewOtatActivity and so outlasts this fragment. After the increment,
        // values below 5 give the cancel/search dialog, and 5 or more give the support variant and
        // reset to 0, so starting from 0 the fifth failure offers support.
        NewOtatActivity.countCallsDialogSearch ++
        if(NewOtatActivity.countCallsDialogSearch<5){
            Timber.tag(TAG).d("showDialogWithSearch: ")
            dialog = com.quadaza.archClean.presentation.ota.newOtat.dialogs
                    .CustomDialog.newInstance(getString(R.string.bracelet_not_found),
                    getString(R.string.no_connection_bluetooth),
                    "ОТМЕНА","ПОИСК",false)
            (dialog as CustomDialog).callBack =  object : CustomDialog.CustomDialogCallBack {
                // Search retries the OTA start, then frees the slot so a later failure can open a
                // new dialog.
                override fun onRigthButton() {
                    presenter.startOta()
                    dialog?.dismiss()
                    dialog=null
                }

                // Cancel closes the dialog and finishes the host activity.
                override fun onLeftButton() {
                    dialog?.dismiss()
                    dialog=null
                    activity?.let {
                        activity!!.finish()
                    }
                }
            }
            // Not cancelable, so the dialog can only close through a button, which is the only
            // path that resets the dialog field.
            dialog?.setCancelable(false)
            dialog?.show(fragmentManager,"CustomDialog")
        }else{
            NewOtatActivity.countCallsDialogSearch =0
            dialog = com.quadaza.archClean.presentation.ota.newOtat
                    .dialogs.CustomDialog.newInstance(getString(R.string.bracelet_not_found),
                    getString(R.string.no_connection_bluetooth_support),
                    "СВЯЗАТЬСЯ","ПОИСК",false)
            dialog?.setCancelable(false)
            (dialog as CustomDialog).callBack = object :CustomDialog.CustomDialogCallBack {
                override fun onRigthButton() {
                    //ПОИСК
                    presenter.startOta()
                    dialog?.dismiss()
                    dialog=null
                }
                // In this variant the left button opens an email to support rather than finishing
                // the activity.
                override fun onLeftButton() {
                    //НАПИСАТЬ В СЛУЖБУ ПОДДЕРЖКИ
                    dialog?.dismiss()
                    dialog=null
                    connectToSupport()
                }
            }
            dialog?.show(fragmentManager,"CustomDialog")
        }
    }
    private fun connectToSupport(){
        // The MAC stored on NewOtatActivity is sent as the mail body.
        val mac = NewOtatActivity.mac
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_SUBJECT, "Обновление прошивки браслета")
        intent.putExtra(Intent.EXTRA_TEXT, mac)
        // ACTION_SENDTO with mailto data targets email apps, addressed to the support_email
        // resource.
        intent.setData(Uri.parse("mailto:" + getString(com.example.onboarding.R.string.support_email)))
        // When no app handles the intent, the exception is caught and a toast is shown instead.
        try {
            startActivity(intent)
        }catch (ex: ActivityNotFoundException){
            ex.printStackTrace();
            Toast.makeText(activity, "Не найдены приложения для отправки E-mail", Toast.LENGTH_LONG).show()
        }
    }
    companion object {
        val TAG = "OTAV2InstallFragment"
        val FRAGMENT_TAG = "OtaInstallFrg"
        val BEHAVIOR_KEY = "behavior_key"
        /**
         * Create fragment instance
         */
        fun newInstance(deviceBehavior: Int):OTAV2InstallFragment {
            // The behavior id goes into the arguments bundle under BEHAVIOR_KEY so it survives
            // fragment recreation; onCreateView reads it back.
            val args = Bundle()
            args.putInt(BEHAVIOR_KEY, deviceBehavior)
            val fragment = OTAV2InstallFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned by OTAV2InstallFragment$$PresentersBinder; as a lateinit, reading it before binding
     * throws, and the click listener and both dialog callbacks depend on it.
     */
    @InjectPresenter
    lateinit var presenter: OTAV2InstalPresenter




}
