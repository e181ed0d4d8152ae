/*
 * Hosts the add-device flow. activityStart launches it for a result with a device type and a
 * first-open flag. onCreate then shows either SearchDeviceFrg for a concrete type or
 * ChoiceDeviceFragment for CHOISE. Fragments call back into it through startSearchFragment, and
 * results of activities it starts are republished on the onActivityResult subject, which
 * ChoiceDeviceFragment subscribes to. A Back press first goes to the fragment in
 * fragment_container when that fragment implements FragmentOnBackPressedInterface.
 */
package com.quadaza.archClean.presentation.searchDevice

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.util.Log
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.ui.base.FragmentOnBackPressedInterface
import com.talsanor.onetracklife.R
import org.jetbrains.anko.startActivityForResult
import rx.subjects.PublishSubject

class SearchDeviceActivity : AppCompatActivity() {

	enum class SearchDeviceType {
		SCALE,
		BRACELET,
		TONOMETR,
		CHOISE
	}

	companion object {
		private const val SEARCH_DEVICE_TYPE_ARG = "SearchDeviceActivity"
		private const val SEARCH_IS_FIRST_ARG = "SearchIsFirst"

		/**
		 * Request code used by activityStart. The two codes below are results handed back to the
		 * caller, and ChoiceDeviceFragment sets the cancel one.
		 */
		const val REQUEST_SEARCH_DEVICE = 46541
		const val REQUEST_SEARCH_DEVICE_OK = 11541
		const val REQUEST_SEARCH_DEVICE_CANCEL = 63541

		private const val TAG = "SearchDeviceActivity"
		private const val TITLE = "Выбор устройства"

		/**
		 * Does nothing when act is null.
		 */
		fun activityStart(act: FragmentActivity?, searchDeviceType: SearchDeviceType, isFirst : Boolean = false) {
			act?.let {
				act.startActivityForResult<SearchDeviceActivity>(REQUEST_SEARCH_DEVICE, Pair(SEARCH_DEVICE_TYPE_ARG, searchDeviceType), Pair(SEARCH_IS_FIRST_ARG, isFirst))
			}
		}
	}


	/**
	 * A PublishSubject delivers only to current subscribers, so results emitted before a fragment
	 * subscribes do not reach it.
	 */
	var onActivityResult = PublishSubject.create<ActivityResultModel>()!!
	var searchDeviceType: SearchDeviceType = SearchDeviceType.CHOISE
	var isFirstOpen = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ValsaRexLifeUtils.adjustFontScale(this)
		setContentView(R.layout.activity_add_new_device)

		supportActionBar?.setHomeButtonEnabled(true)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.setTitle(TITLE)

		try {
			// When the type extra is absent, casting null throws and the exception is caught.
			// isFirstOpen then also stays false, since its read comes after the cast.
			this.searchDeviceType = intent.getSerializableExtra(SEARCH_DEVICE_TYPE_ARG) as SearchDeviceType
			isFirstOpen = intent.getBooleanExtra(SEARCH_IS_FIRST_ARG, false)
		} catch (e: Exception) {
			e.printStackTrace()
		}


		when (this.searchDeviceType) {
			com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity.SearchDeviceType.BRACELET,
			com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity.SearchDeviceType.TONOMETR,
			com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity.SearchDeviceType.SCALE -> startSearchFragment(this.searchDeviceType)
			com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity.SearchDeviceType.CHOISE -> startChoiceFragment()
			else -> {
			}
		}
	}

	/**
	 * isAdd true (the default, used from onCreate) adds into the empty container.
	 * ChoiceDeviceFragment passes false to replace itself and push the change on the back stack.
	 */
	fun startSearchFragment(searchDeviceType: SearchDeviceType, isAdd: Boolean = true) {
		this.searchDeviceType = searchDeviceType

		// The tag check prevents a second SearchDeviceFrg, for example when the fragment manager
		// has already restored one after recreation.
		if (supportFragmentManager.findFragmentByTag("SearchDeviceFrg") == null) {
			supportFragmentManager.beginTransaction().apply {
				if (isAdd) {
					add(R.id.fragment_container, SearchDeviceFrg(), "SearchDeviceFrg")
				} else {
					replace(R.id.fragment_container, SearchDeviceFrg(), "SearchDeviceFrg")
					addToBackStack(null)
				}
				commit()
			}
		}
	}

	protected fun startChoiceFragment() {
		// Same guard as in startSearchFragment, keyed by the choice fragment's tag.
		if (supportFragmentManager.findFragmentByTag(ChoiceDeviceFragment.FRAGMENT_TAG) == null) {
			supportFragmentManager.beginTransaction().apply {
				add(R.id.fragment_container, ChoiceDeviceFragment(), ChoiceDeviceFragment.FRAGMENT_TAG)
				commit()
			}
		}
	}

	override fun onBackPressed() {
		// as? gives null for a fragment without the interface. In that case, or when the handler
		// returns false, the default back handling runs.
		var backPressedHandler = supportFragmentManager.findFragmentById(R.id.fragment_container) as? FragmentOnBackPressedInterface;
		if (backPressedHandler == null || !backPressedHandler.fragmentOnBackPressed()) {
			super.onBackPressed()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		onActivityResult.onNext(ActivityResultModel(requestCode, resultCode, data))
	}

	override fun onDestroy() {
		Log.d(TAG, "onDestroy: ")
		super.onDestroy()
	}

}
