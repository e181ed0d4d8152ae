/*
 * Shows a screen for choosing between two bracelet display orientations, standard and turned 180
 * degrees, and passes every choice to ScreenOrientationPresenter. The user can choose through the
 * switch or by tapping either image, and a swipe-to-refresh gesture asks the presenter to send
 * again. The presenter answers through the view interface: show repaints the switch, images and
 * labels for the chosen orientation, while showRefresh and showWarning track the send progress and
 * its failure.
 */
package com.quadaza.archClean.presentation.screenOrientation

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.SwitchCompat
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation.ANGLE0
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation.ANGLE180
import com.quadaza.ui.view.TextView.CustomTextView
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.visibleIf
import rx.subscriptions.CompositeSubscription

class ScreenOrientationActivity : MvpAppCompatActivity(), IScreenOrientationView {

    /**
     * Moxy fills this during super.onCreate, so the listeners set after it can use it, and code
     * that runs before that would throw on the lateinit.
     */
    @InjectPresenter
    lateinit var presenter: ScreenOrientationPresenter

    var composite = CompositeSubscription()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the listeners are attached, because the Moxy delegate binds the
        // presenter here.
        super.onCreate(savedInstanceState)
        ValsaRexLifeUtils.adjustFontScale(this)
        setContentView(R.layout.screen_orientation_activity)
        setToolbar("Ориентация экрана")
        // Checked maps to ANGLE180 and unchecked to ANGLE0. show() also sets isChecked, which
        // fires this listener again. For example, tapping the 180 image makes current ANGLE180,
        // then show checks the switch, and the echoed selectScreenType(ANGLE180) does nothing
        // because current already equals it.
        findViewById<SwitchCompat>(R.id.screen_orientation_activity_swith).setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.selectScreenType(if (isChecked) ANGLE180 else ANGLE0)
        }
        findViewById<ImageView>(R.id.screen_orientation_activity_image_standart).setOnClickListener {
            presenter.selectScreenType(ANGLE0)
        }
        findViewById<ImageView>(R.id.screen_orientation_activity_image_angle_180).setOnClickListener {
            presenter.selectScreenType(ANGLE180)
        }
        // start sends again only when a stored change is newer than the last successful send.
        // Otherwise it just hides the spinner.
        findViewById<SwipeRefreshLayout>(R.id.screen_orientation_activity_refresh).setOnRefreshListener {
            presenter.start()
        }
    }

    /**
     * With home-as-up enabled, the arrow arrives as android.R.id.home in onOptionsItemSelected.
     */
    private fun setToolbar(title: String) {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }


    override fun showWarning(show: Boolean) {
        findViewById<FrameLayout>(R.id.screen_orientation_activity_warning).visibleIf(show)
    }

    override fun showRefresh(show: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.screen_orientation_activity_refresh).isRefreshing=show
    }

    /**
     * The chosen option gets its active drawable and a gray5 label, the other gets its disabled
     * drawable and a gray2 label, and the switch is kept in step with the choice.
     */
    override fun show(type: BraceletScreenOrientation) {
        when (type) {
            BraceletScreenOrientation.ANGLE0 -> {
                findViewById<SwitchCompat>(R.id.screen_orientation_activity_swith).isChecked=false
                findViewById<ImageView>(R.id.screen_orientation_activity_image_standart).setImageResource(com.example.onboarding.R.drawable.bracelet_screen_main)
                findViewById<ImageView>(R.id.screen_orientation_activity_image_angle_180).setImageResource(com.example.onboarding.R.drawable.bracelet_screen_180_disable)
                findViewById<CustomTextView>(R.id.screen_orientation_activity_text_angle_180).setTextColor(
                        ContextCompat.getColor(this, com.example.onboarding.R.color.gray2))
                findViewById<CustomTextView>(R.id.screen_orientation_activity_text_standart).setTextColor(
                        ContextCompat.getColor(this, com.example.onboarding.R.color.gray5))
            }
            BraceletScreenOrientation.ANGLE180 ->{
                findViewById<SwitchCompat>(R.id.screen_orientation_activity_swith).isChecked=true
                findViewById<ImageView>(R.id.screen_orientation_activity_image_angle_180).setImageResource(com.example.onboarding.R.drawable.screen_bracelet_180)
                findViewById<ImageView>(R.id.screen_orientation_activity_image_standart).setImageResource(com.example.onboarding.R.drawable.bracelet_screen_main_disable)
                findViewById<CustomTextView>(R.id.screen_orientation_activity_text_angle_180).setTextColor(
                        ContextCompat.getColor(this, com.example.onboarding.R.color.gray5))
                findViewById<CustomTextView>(R.id.screen_orientation_activity_text_standart).setTextColor(
                        ContextCompat.getColor(this, com.example.onboarding.R.color.gray2))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        composite.clear()
    }

    /**
     * The home arrow closes the screen through onBackPressed, but the item is still passed to
     * super and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            android.R.id.home->onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
