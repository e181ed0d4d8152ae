/*
 * Drives a scale-measurement screen: it claims the shared Bluetooth link by marking it busy and
 * dropping all device connections, injects its presenter through a weight module, then asks the
 * presenter to measure on each resume if the search delegate allows it. The presenter calls back
 * through the view methods to switch between the timer group (searching or connecting), the error
 * group and the process group, which shows the weight coloured by BMI. A finished measurement
 * opens a result dialog whose buttons retry, close, or save and close. On destroy the link is
 * released again.
 */
package com.quadaza.archClean.presentation.scale

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.archClean.di.DI
import com.quadaza.archClean.di.weight.WeightModule
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.obletix.dialog.IDialogFragment
import com.obletix.dialogs.MessageDlgV3
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel
import com.test.i_larin.onetrakutils.formatFloat1
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_scales.*
import kotlinx.android.synthetic.main.activity_scales.view.*
import org.jetbrains.anko.textColor
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ScalesActivity : MvpAppCompatActivity(), IScaleView, ISearchBleDelegate by SearchBleDelegate() {

    @Inject
    @InjectPresenter
    lateinit var presenter: ScalePresenter

    private val mTextTitle = "Вес"

    var composite = CompositeSubscription()

    @ProvidePresenter
    fun providePresenter(): ScalePresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The busy flag is set and all connections are dropped before injection and layout, so the
        // scale gets the link to itself; onDestroy undoes both steps.
        SendToBraclet.bluetootsBusy = true
        SendToBraclet.disconnectAllDevice()
        // Injection must run before super.onCreate, because that is where the MVP base class asks
        // providePresenter for the presenter; the lateinit field would otherwise throw.
        DI.getInstance().componentManager().appComponent().plus(WeightModule()).inject(this)
        super.onCreate(savedInstanceState)
        ValsaRexLifeUtils.adjustFontScale(this)
        setContentView(R.layout.activity_scales)
        setToolbar()

        // The repeat button does not measure directly: it opens the help dialog, and measuring
        // restarts from that dialog's OK button.
        activity_scales_error_group.scale_repeat_button.setOnClickListener { showHelpDialog() }
    }

    override fun onResume() {
        super.onResume()
        startMeasuring()
    }

    private fun startMeasuring() {
        // The readiness check comes from the delegate; when it fails nothing starts. Because
        // onResume calls this each time, measuring is tried again on every return to the screen.
        if (isBleDoneToSearcht()) {
            presenter.startMeasurement()
        }
    }

    var dialogFragment: MessageDlgV3? = null

    fun showHelpDialog() {
        // Only one help dialog can exist at a time: the reference is cleared only in
        // doByDismissed, so taps while it is shown do nothing.
        if (dialogFragment != null) return
        dialogFragment = MessageDlgV3()
        dialogFragment?.setText2("Сойдите с весов, дождитесь пока погаснет экран, после чего встаньте на них заново.")
        dialogFragment?.showOk()
        dialogFragment?.setOkButtonText("OK")
        dialogFragment?.setCallback( object : IDialogFragment{
            override fun doButtonClick1(o: Any) {
                startMeasuring()
            }
            override fun doButtonClick2() {

            }
            override fun doByDismissed() {
                this@ScalesActivity.dialogFragment = null
            }
        })
        dialogFragment?.show(supportFragmentManager, "messageDialog")
    }

    /**
     * Настройка Toolbar
     */
    private fun setToolbar() {
        supportActionBar?.title = mTextTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onDestroy(){
        super.onDestroy()
        SendToBraclet.disconnectAllDevice()
        SendToBraclet.bluetootsBusy = false
        composite.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item?.itemId?.let {
            when (it) {
                android.R.id.home -> onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private var dlg: WeightMeasureDlg? = null
    override fun showSuccesDialog(weightInteractorModel: WeightInteractorModel) {
        // This uses the same single-instance guard as the help dialog. Each listener path clears
        // dlg before acting, so the next result can open a fresh dialog.
        if (dlg != null) return
        Timber.tag("ScalesActivity ").i("showSuccesDialog: presenter" + weightInteractorModel.toString() )
        dlg = WeightMeasureDlg.newInstance(weightInteractorModel)
        // Because the dialog is not cancelable, the user must leave it through one of the
        // listener's buttons.
        dlg?.isCancelable = false
        dlg?.setListener(object : WeightMeasureDlg.WeightMeasureDlgListener {
            override fun retry() {
                dlg = null
                startMeasuring()
            }

            override fun cancel() {
                dlg = null
                finish()
            }

            override fun save() {
                dlg = null
                // saveWeight is called before finish so the presenter is still attached when it
                // saves.
                presenter.saveWeight()
                finish()
            }

            override fun dismiss() {
                dlg = null
            }
        })
        dlg?.show(supportFragmentManager, "WeightMeasureDlg")
    }

    /**
     * Показ измеренного веса
     */
    override fun showProcces(weightInteractorModel: WeightInteractorModel) {
        hideAllGroup()
        activity_scales_procces_group.visible()

        activity_scales_procces_group.activity_scales_text_view_weight.text =
            formatFloat1(weightInteractorModel.weight)

        // One colour resource, chosen from the BMI, is applied to both the weight text and the
        // units text.
        val bmiTextColor = BusinessFormul().getBMITextColor(weightInteractorModel.bmi)
        activity_scales_procces_group.activity_scales_text_view_weight.textColor =
            ContextCompat.getColor(
                activity_scales_procces_group.context,
                bmiTextColor
            )
        activity_scales_procces_group.activity_scales_container_scale_units.textColor =
            ContextCompat.getColor(
                activity_scales_procces_group.context,
                bmiTextColor
            )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded to the search delegate's processor as well.
        onActivityResultProcessor(requestCode, resultCode, data)
    }


    /**
     * Device search started
     */
    override fun startDiscoveredDevice() {
        hideAllGroup()
        // Searching and connecting share the timer group and animation; only the description text
        // differs.
        activity_scales_timer_group.scaleCircle.startFullCircleWithAnimation(15)
        activity_scales_timer_group.textViewSearchDescription.text = "Поиск устройства…"
        activity_scales_timer_group.visible()
    }

    /**
     * Every state method calls this first, so after it shows its own group exactly one of the
     * three groups is visible.
     */
    fun hideAllGroup() {
        activity_scales_timer_group.gone()
        activity_scales_procces_group.gone()
        activity_scales_error_group.gone()
    }

    /**
     * Идёт связь с устроством
     */
    override fun startConnectDevice() {
        hideAllGroup()
        activity_scales_timer_group.scaleCircle.startFullCircleWithAnimation(15)
        activity_scales_timer_group.textViewSearchDescription.text = "Подключение…"
        activity_scales_timer_group.visible()
    }

    /**
     * при попытке найти устройства была ошибка
     */
    override fun errorDiscoveredDevice() {
        // The analytics event is sent before the UI switches; this error group's repeat button
        // leads to the help dialog.
        ValsarexAnalytics.send(EventAnalytics.WEIGHT_NO_FOUND_SCALE)
        hideAllGroup()
        activity_scales_error_group.textViewErrorDescription.text =
            "Устройство не найдено"
        activity_scales_error_group.visible()
    }

    /**
     * попытка соединиться трейкер не вышла
     */
    override fun errorConnectDevice() {
        ValsarexAnalytics.send(EventAnalytics.WEIGHT_NO_CONNECTION_SCALE)
        hideAllGroup()
        activity_scales_error_group.textViewErrorDescription.text =
            "Приложение не может подключиться к весам"
        activity_scales_error_group.visible()
    }

    override fun showMessage(text: String) {
    }

}
