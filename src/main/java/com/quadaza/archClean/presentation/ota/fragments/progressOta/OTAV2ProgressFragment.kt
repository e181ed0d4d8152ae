/*
 * Runs the firmware-installation step of the OTA flow. When the view is created, the presenter is
 * started with the host activity, and its results come back through showAction. That method
 * advances the progress bar, moves the activity to the congratulations screen, or raises an error
 * dialog. While the install runs, a looping ValueAnimator swaps device and phone images, chosen by
 * the behavior id passed in through newInstance. Error dialogs share a failure counter kept on
 * NewOtatActivity, so a retry dialog appears at first and a contact-support dialog after repeated
 * failures.
 */
package com.quadaza.archClean.presentation.ota.fragments.progressOta

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2InstallFragment
import com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2ProgressPresenter
import com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OtaV2ProgressViev
import com.quadaza.archClean.presentation.ota.newOtat.dialogs.CustomDialog
import com.quadaza.archClean.presentation.ota.newOtat.views.IOtatActivity
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity
import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R

import timber.log.Timber

public class OTAV2ProgressFragment : MvpAppCompatFragment(), OtaV2ProgressViev {
    companion object {
        val TAG: String = "OTAProgressOfIns"
        val FRAGMENT_TAG: String = "OTAV2ProgressFragment"
        private val BEHAVIOR_KEY = "BEHAVIOR_KEY"

        /**
         * onCreateView needs these arguments, because it dereferences them with !!, so a fragment
         * created without this factory throws there.
         */
        fun newInstance(behavior: Int): OTAV2ProgressFragment {
            val args = Bundle()
            args.putSerializable(OTAV2ProgressFragment.BEHAVIOR_KEY, behavior)

            val fragment = OTAV2ProgressFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The presenter calls this through the view interface. The SUCCES_OTA branch assumes the host
     * activity implements IOtatActivity, and the cast throws otherwise.
     */
    override fun showAction(action: OTAV2ProgressPresenter.OTAV2ProgresResponse) {
        when (action) {
            OTAV2ProgressPresenter.OTAV2ProgresResponse.SUCCES_OTA -> {
                (activity as IOtatActivity).startFrgOTACongrats()
            }
            OTAV2ProgressPresenter.OTAV2ProgresResponse.PROGRESS -> {
                // The percent carried by the PROGRESS response goes straight into the bar. The
                // safe call skips the update if the bar was never found.
                mProgressBar?.progress = action.percent
            }
            OTAV2ProgressPresenter.OTAV2ProgresResponse.ERROR_OTA ->
                showDialogWithSearch()
        }
    }


    /**
     * The framework fills this through OTAV2ProgressFragment$$PresentersBinder. It must be set
     * before onCreateView, which calls startOta on it.
     */
    @InjectPresenter
    lateinit var presenter: OTAV2ProgressPresenter


    private var mProgressBar: ProgressBar? = null
    private var mImageViewDevice: ImageView? = null
    private var mImageViewDeviceSport: ImageView? = null
    private var mImageViewDevice1810_1668: ImageView? = null
    private var mImageViewPhone: ImageView? = null
    /**
     * Holds twelve frame drawables indexed by animator value, filled only for ACTIVE05 and LIFE02.
     * Index 0 holds the twelfth image, so the loop shows 12, 1, 2 … 11 and then wraps.
     */
    private val drawableArr = IntArray(12)

    private var animation: ValueAnimator? = null
    /**
     * Stays 0 when the arguments carry no BEHAVIOR_KEY.
     */
    private var behavior: Int = 0

    /**
     * Non-null while an error dialog is showing. showDialogWithSearch returns early in that case,
     * and each button callback sets it back to null.
     */
    private var dialog: DialogFragment? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ota_install_fragment, container, false)
        if (arguments!!.containsKey(BEHAVIOR_KEY)) {
            behavior = arguments!!.getInt(BEHAVIOR_KEY)
        }
        // The order matters: views and drawableArr must be ready before animationStart lets the
        // update listener read them.
        initViews(view)
        initDrawableArrays()
        initAnimation()
        animationStart()
        Timber.tag("OTAProgressOfInstall")
            .i("onNext: +Стартуем прошивку ")
        // The install is started only if the fragment is attached to an activity; otherwise the
        // presenter is never asked to start.
        this.activity?.let { presenter.startOta(it) }
        return view
    }

    private fun initViews(v: View) {
        val title = v.findViewById<CustomTextView>(R.id.ota_install_fragment_title_tv)
        title.setText("2. Установка нового ПО")

        mImageViewDeviceSport = v.findViewById<View>(R.id.ota_install_fragment_bracelet_appearance_sport_b) as ImageView?
        mImageViewDevice1810_1668 = v.findViewById<View>(R.id.ota_install_fragment_bracelet_appearance_1810_1668) as ImageView?
        mImageViewPhone = v.findViewById<View>(R.id.ota_install_fragment_image_view_phone) as ImageView?
        mImageViewDevice = v.findViewById<View>(R.id.ota_install_fragment_bracelet_appearance_active) as ImageView?
        mProgressBar = v.findViewById<View>(R.id.ota_install_fragment_image_progress_bar) as ProgressBar?
        mProgressBar!!.visibility = View.VISIBLE
    }

    private fun initDrawableArrays() {
        // Only these two behaviors get a frame sequence. For any other value the array is left as
        // it was.
        if (behavior == BusinessFormul.DeviceBehaviorTypes.ACTIVE05.behaviorId) {
            drawableArr[0] = com.example.onboarding.R.drawable.active_05_light_12
            drawableArr[1] = com.example.onboarding.R.drawable.active_05_light_1
            drawableArr[2] = com.example.onboarding.R.drawable.active_05_light_2
            drawableArr[3] = com.example.onboarding.R.drawable.active_05_light_3
            drawableArr[4] = com.example.onboarding.R.drawable.active_05_light_4
            drawableArr[5] = com.example.onboarding.R.drawable.active_05_light_5
            drawableArr[6] = com.example.onboarding.R.drawable.active_05_light_6
            drawableArr[7] = com.example.onboarding.R.drawable.active_05_light_7
            drawableArr[8] = com.example.onboarding.R.drawable.active_05_light_8
            drawableArr[9] = com.example.onboarding.R.drawable.active_05_light_9
            drawableArr[10] = com.example.onboarding.R.drawable.active_05_light_10
            drawableArr[11] = com.example.onboarding.R.drawable.active_05_light_11
        } else if (behavior == BusinessFormul.DeviceBehaviorTypes.LIFE02.behaviorId) {
            drawableArr[0] = com.example.onboarding.R.drawable.active_s_light_12
            drawableArr[1] = com.example.onboarding.R.drawable.active_s_light_1
            drawableArr[2] = com.example.onboarding.R.drawable.active_s_light_2
            drawableArr[3] = com.example.onboarding.R.drawable.active_s_light_3
            drawableArr[4] = com.example.onboarding.R.drawable.active_s_light_4
            drawableArr[5] = com.example.onboarding.R.drawable.active_s_light_5
            drawableArr[6] = com.example.onboarding.R.drawable.active_s_light_6
            drawableArr[7] = com.example.onboarding.R.drawable.active_s_light_7
            drawableArr[8] = com.example.onboarding.R.drawable.active_s_light_8
            drawableArr[9] = com.example.onboarding.R.drawable.active_s_light_9
            drawableArr[10] = com.example.onboarding.R.drawable.active_s_light_10
            drawableArr[11] = com.example.onboarding.R.drawable.active_s_light_11
        }
    }


    // Frames 0..11: devices without a dedicated image cycle through drawableArr, the phone blinks every 3 frames
    private fun initAnimation() {
        // Values run from 0 to 12 over 6000 ms with a linear interpolator, so each integer lasts
        // about 500 ms. The value 12 appears only at the end of a cycle, which is why the checks
        // below test against 12.
        animation = ValueAnimator.ofInt(0, 12)
        animation!!.duration = 6000
        animation!!.addUpdateListener { animator ->
            val frameValue = animator.animatedValue as Int
            // The behavior branches are tested in order, and each fixed-image branch sets the same
            // drawable on every update. Only a behavior that matches none of them steps through
            // drawableArr.
            if (behavior == BusinessFormul.DeviceBehaviorTypes.C325.behaviorId
                || behavior == BusinessFormul.DeviceBehaviorTypes.C025.behaviorId
            ) {
                mImageViewDevice1810_1668?.visibility = View.VISIBLE
                mImageViewDevice?.visibility = View.GONE
                mImageViewDevice1810_1668?.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.c_325_pulse_ota)
                )
            } else if (behavior == BusinessFormul.DeviceBehaviorTypes.C320.behaviorId
                || behavior == BusinessFormul.DeviceBehaviorTypes.C020.behaviorId
            ) {
                mImageViewDevice1810_1668?.visibility = View.VISIBLE
                mImageViewDevice?.visibility = View.GONE
                mImageViewDevice1810_1668!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.c_320_pulse_ota)
                )
            } else if (behavior == BusinessFormul.DeviceBehaviorTypes.CC310PULSE.behaviorId
                || behavior == BusinessFormul.DeviceBehaviorTypes.C030PULSE.behaviorId
            ) {
                mImageViewDevice!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.pulse_bracelet)
                )

            } else if (behavior == BusinessFormul.DeviceBehaviorTypes.B020.behaviorId
                || behavior == BusinessFormul.DeviceBehaviorTypes.B210.behaviorId
            ) {
                mImageViewDevice!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.b_btacelet_ota)
                )
            } else if (behavior == BusinessFormul.DeviceBehaviorTypes.LIFE05.behaviorId
                || behavior == BusinessFormul.DeviceBehaviorTypes.SPORT.behaviorId
            ) {
                mImageViewDeviceSport?.visibility = View.VISIBLE
                mImageViewDevice?.visibility = View.GONE
                mImageViewDeviceSport!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, R.drawable.ota_device_sport_b)
                )
            } else if (frameValue < drawableArr.size) {
                mImageViewDevice!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, drawableArr[frameValue])
                )
            }

            // For example, value 4 shows the flare image and value 7 the plain one. Value 12
            // matches no branch and leaves the phone image unchanged.
            if (frameValue >= 0 && frameValue < 3) {
                mImageViewPhone!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.ota_phone)
                )
            } else if (frameValue >= 3 && frameValue < 6) {
                mImageViewPhone!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.ota_phone_flare)
                )
            } else if (frameValue >= 6 && frameValue < 9) {
                mImageViewPhone!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.ota_phone)
                )
            } else if (frameValue >= 9 && frameValue < 12) {
                mImageViewPhone!!.setImageDrawable(
                    ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.ota_phone_flare)
                )
            }
        }

        // The animator repeats until animationStop cancels it, and nothing else in this class ends
        // it.
        animation!!.repeatCount = ValueAnimator.INFINITE
        animation!!.interpolator = LinearInterpolator()
    }


    /**
     * Does nothing if initAnimation has not yet created the animator.
     */
    fun animationStart() {
        if (animation != null) {
            animation!!.start()
        }
    }

    fun animationStop() {
        if (animation != null) {
            animation!!.cancel()
            // After the loop is cancelled, the phone keeps its flare image. This needs both the
            // activity and the phone view, and both are dereferenced with !!.
            mImageViewPhone!!.setImageDrawable(
                ContextCompat.getDrawable(activity!!, com.example.onboarding.R.drawable.ota_phone_flare)
            )
        }
    }

    override fun onStop() {
        Timber.tag(OTAV2ProgressFragment.TAG).d("onStop: ")
        super.onStop()
    }

    override fun onDestroyView() {
        Timber.tag(OTAV2ProgressFragment.TAG).d("onDestroyView: ")
        // The infinite animator is cancelled here, as the view goes away.
        animationStop()
        super.onDestroyView()
    }


    fun showDialogWithSearch() {
        // A further error while a dialog is up is ignored and is not counted.
        if (dialog != null)
            return
        // The counter lives on NewOtatActivity, so it carries across fragment instances. For
        // example, calls one to four show the retry dialog; the fifth call reaches 5, shows the
        // support dialog and resets the counter.
        NewOtatActivity.countCallsDialogSearch++
        // After repeated failures offer contacting support instead of a plain retry
        if (NewOtatActivity.countCallsDialogSearch < 5) {
            Timber.tag(OTAV2InstallFragment.TAG).d("showDialogWithSearch: ")
            dialog = CustomDialog.newInstance(
                getString(R.string.incorect_termination_title),
                getString(R.string.incorect_termination_text),
                "ОТМЕНА",
                "ПОВТОРИТЬ",
                false
            )
            (dialog as CustomDialog).setCallBack(object : CustomDialog.CustomDialogCallBack {
                // Retry hands control back to the activity's install screen, which assumes the
                // host is a NewOtatActivity.
                override fun onRigthButton() {
                    activity?.let { (activity as NewOtatActivity).startFrgOtaInstall() }
                    dialog?.dismiss()
                    dialog = null
                }

                // Cancel closes the whole OTA activity.
                override fun onLeftButton() {
                    dialog?.dismiss()
                    dialog = null
                    activity?.finish()
                }
            }
            )
            // Because the dialog cannot be cancelled, it closes only through a button, and only
            // the buttons clear the dialog field.
            dialog?.isCancelable = false
            dialog?.show(fragmentManager, "CustomDialog")
        } else {
            // The counter is reset here, so the next failure counts as the first again.
            NewOtatActivity.countCallsDialogSearch = 0
            dialog = CustomDialog.newInstance(
                getString(R.string.bracelet_not_found),
                getString(R.string.no_connection_bluetooth_support),
                "СВЯЗАТЬСЯ",
                "ПОВТОРИТЬ",
                false
            )
            dialog?.isCancelable = false
            (dialog as CustomDialog).setCallBack(object : CustomDialog.CustomDialogCallBack {
                override fun onRigthButton() {
                    activity?.let { (activity as NewOtatActivity).startFrgOtaInstall() }
                    dialog?.dismiss()
                    dialog = null
                }

                // In this dialog the left button contacts support instead of finishing the
                // activity. The field is cleared first so that a later error can show a new
                // dialog.
                override fun onLeftButton() {
                    dialog?.dismiss()
                    if (dialog != null) {
                        dialog = null
                    }
                    connectToSupport()
                }
            }
            )
            dialog?.show(fragmentManager, "CustomDialog")
        }
    }


    private fun connectToSupport() {
        val macAddress = NewOtatActivity.mac
        // Builds a mail intent with a fixed subject and the device MAC from NewOtatActivity as its
        // text. It is addressed through a mailto URI built from the support address in resources.
        val i = Intent(Intent.ACTION_SENDTO)
        i.type = "text/plain"
        i.putExtra(Intent.EXTRA_SUBJECT, "Обновление прошивки браслета")
        i.putExtra(Intent.EXTRA_TEXT, macAddress)
        i.data = Uri.parse("mailto:" + getString(com.example.onboarding.R.string.support_email))
        try {
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val toast = Toast.makeText(
                activity,
                "Не найдены приложения для отправки E-mail",
                Toast.LENGTH_LONG
            )
            toast.show()
        }

    }


}
