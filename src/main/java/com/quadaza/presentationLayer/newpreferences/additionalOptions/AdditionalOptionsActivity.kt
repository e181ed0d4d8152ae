/*
 * Shows the additional-options settings screen, which switches between a settings list and a sync
 * progress panel according to typeScreen. onCreate restores each switch from Prefs and wires click
 * listeners that either write Prefs directly or call the presenter. Sync results come back through
 * show(), which returns the screen to the list. Prefs are the shared state: they are read once at
 * startup and written on every toggle.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.ActivityContractBV2Persistence
import com.quadaza.ui.fragment.utils.LogWriter
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.gone
import com.test.i_larin.onetrakutils.visible

import javax.inject.Inject

import kotlinx.android.synthetic.main.new_prefs_additional_options.*

import timber.log.Timber

class AdditionalOptionsActivity : MvpAppCompatActivity(), AdditionalOptionsView {
	/**
	 * Error and Succes both switch back to the list and show a long toast. Procces does nothing,
	 * so the sync panel stays on screen until one of the other two arrives.
	 */
	override fun show(syncFromServerModel: SyncFromServerModel) {
		when (syncFromServerModel) {
			is SyncFromServerModel.Error -> {
				typeScreen = TypeScreen.LIST_SETTING
				showType()
				Toast.makeText(this, "Ошибка синхронизации с сервером", Toast.LENGTH_LONG).show()
			}
			is SyncFromServerModel.Procces -> {
			}
			is SyncFromServerModel.Succes -> {
				typeScreen = TypeScreen.LIST_SETTING
				showType()
				Toast.makeText(this, "Cинхронизации с сервером успешно завершена", Toast.LENGTH_LONG).show()
			}
		}
	}

	enum class TypeScreen {
		SYNC,
		LIST_SETTING
	}

	@Inject
	@InjectPresenter
	lateinit var presenter: AdditionalOptionsPresenter

	/**
	 * Starts as the list. all_sync sets SYNC, and show() or the home button set it back.
	 */
	var typeScreen: TypeScreen = TypeScreen.LIST_SETTING

	/**
	 * After each call exactly one of the two panels is visible, chosen by typeScreen.
	 */
	fun showType() {
		if (typeScreen == TypeScreen.LIST_SETTING) {
			settings_linearlayout.visible()
			sync_linearlayout.gone()
		} else {
			settings_linearlayout.gone()
			sync_linearlayout.visible()
		}
	}

	/**
	 * Counts taps on write_logs_text and is never reset while the activity lives.
	 */
	var count_try = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ValsaRexLifeUtils.adjustFontScale(this)
		setContentView(R.layout.new_prefs_additional_options)
		supportActionBar?.setHomeButtonEnabled(true)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.setTitle(R.string.additional_options_text)

		write_logs_text.setOnClickListener {
			// The eleventh tap is the first one where count_try exceeds 10, so it reveals
			// clean_data. Later taps leave it visible.
			count_try++
			if (count_try > 10) {
				clean_data.visible()
				clean_data_view.visible()
			}
		}
		write_logs_text.setOnLongClickListener {
			var text = ValsaRexLifeUtils.cloneBase()
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
			true
		}

		new_prefs_additional_options_text_view_info_braclet.setOnClickListener {
			val intent = Intent(this, InfoAboutAlarmActivity::class.java)
			this.startActivity(intent)
		}

		write_logs_check.let {
			// The listener is attached later inside post, so restoring the saved value here does
			// not fire it.
			it.isChecked = Prefs.WRITING_LOGS.getBool()!!
			it.post {
				// Flips the stored value instead of reading isChecked. Log writing starts only
				// when the new stored value is true.
				it.setOnCheckedChangeListener { box, isChecked ->
					Prefs.WRITING_LOGS.set(!Prefs.WRITING_LOGS.getBool())
					if (Prefs.WRITING_LOGS.getBool() == true) {
						LogWriter.getInstance().startLoging(applicationContext)
						Timber.e(RuntimeException(), "исключение брошено, чтобы посмотреть все логи timber в крашлитике")
					}
				}
			}
		}

		// one week in milliseconds
		val TIME_FORCED_SYNC = 604800000L

		bracelet_reset.setOnClickListener {
			presenter.resetBracelet()
		}
		clean_data.setOnClickListener {
			// Moves the stored metric time one week earlier. It then passes a cutoff of one week
			// before now to the persistence delete.
			Prefs.TIME_SET_METRIC.set(Prefs.TIME_SET_METRIC.getLong() - TIME_FORCED_SYNC)
			ActivityContractBV2Persistence().delete(System.currentTimeMillis() - TIME_FORCED_SYNC)
		}
		all_sync.setOnClickListener {
			// Applies the same one-week shift as clean_data before the sync starts. The outcome
			// returns through show().
			Prefs.TIME_SET_METRIC.set(Prefs.TIME_SET_METRIC.getLong() - TIME_FORCED_SYNC)
			typeScreen = TypeScreen.SYNC;
			showType()
			presenter.startSync()
		}

		setingUpdateBLEGattSwitcher.let {
			it.isChecked = Prefs.BLE_DEVICE_UPDATE_BLE_GATT_CACHE_V3.getBool()!!
			setingUpdateBLEGattSwitcher.setOnCheckedChangeListener { compoundButton, isChecked ->
				Log.w("Settings", " Prefs.BLE_DEVICE_UPDATE_BLE_GATT_CACHE_V3.set(isChecked1);")
				Prefs.BLE_DEVICE_UPDATE_BLE_GATT_CACHE_V3.set(isChecked)
				// Enabling stores 0 and disabling stores 6 as the connected-device count. Either
				// way, the toast asks the user to restart.
				if (isChecked) {
					Prefs.BLE_DEVICE_ATER_UPDATE_OTA_COUNT_CONNECTED_DEVICE.set(0)
				} else {
					Prefs.BLE_DEVICE_ATER_UPDATE_OTA_COUNT_CONNECTED_DEVICE.set(6)
				}
				Toast.makeText(this, "Перезапустите приложение", Toast.LENGTH_LONG).show()
			}
		}

		switch_bc_sync.let {
			it.isChecked = Prefs.SYNC_IN_BACKGROUND.getBool()!!
			switch_bc_sync.setOnCheckedChangeListener { compoundButton, isChecked ->
				Prefs.SYNC_IN_BACKGROUND.set(isChecked)
			}
		}

		setingOnboardingNotificationSwitcher.let {
			it.isChecked = Prefs.ONBOARDING_NOTIFICATIONS_ENABLED.getBool()
			setingOnboardingNotificationSwitcher.setOnCheckedChangeListener { compoundButton, isChecked ->
				Prefs.ONBOARDING_NOTIFICATIONS_ENABLED.set(isChecked)
			}
		}
	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			// While the sync panel is showing, the home button returns to the list instead of
			// leaving the screen.
			if (typeScreen == TypeScreen.SYNC) {
				typeScreen = TypeScreen.LIST_SETTING
				showType()
			} else super.onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}


	override fun showSnackbar(text: String) {
		// Nothing is shown when the layout view is null.
		settings_linearlayout?.let {
			Snackbar.make(it, text, Snackbar.LENGTH_LONG).show()
		}
	}

}
