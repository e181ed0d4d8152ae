/*
 * Shows a list of three device types inside SearchDeviceActivity. Tapping one asks the host to
 * open the search screen for that type and logs an analytics event, which differs between a first
 * opening and later ones. If the host's isBleDoneToSearcht check returns false, the chosen type is
 * kept in deviceTypeForOpen. It is opened again when the host's onActivityResult subject emits
 * request code 56570 with RESULT_OK. Back and the toolbar home item both finish the host with the
 * cancel result code.
 */
package com.quadaza.archClean.presentation.searchDevice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.quadaza.archClean.presentation.scale.ISearchBleDelegate
import com.quadaza.archClean.presentation.scale.SearchBleDelegate
import com.quadaza.ui.base.FragmentOnBackPressedInterface
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

/**
 * ISearchBleDelegate members are forwarded by Kotlin delegation to one SearchBleDelegate created
 * for each fragment instance.
 */
class ChoiceDeviceFragment: Fragment(), FragmentOnBackPressedInterface, ISearchBleDelegate by SearchBleDelegate() {
	companion object {
		val FRAGMENT_TAG = "ChoiceDeviceFragment"
	}

	/**
	 * Set only when the readiness check fails, and cleared once the search fragment is started, so
	 * a later result does not open the same type twice.
	 */
	var deviceTypeForOpen: SearchDeviceActivity.SearchDeviceType? = null
	var isFirstOpen = false

	override fun onAttach(context: Context?) {
		super.onAttach(context)
		// Fails fast on any other host, because onCreateView and the click handlers cast activity
		// to SearchDeviceActivity without checking.
		if (activity is SearchDeviceActivity) {
			isFirstOpen = (activity!! as SearchDeviceActivity).isFirstOpen
		} else {
			throw RuntimeException("Should !!! activity instanceof SearchDeviceActivity ")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		isFinishIfCancel = false
		(activity as SearchDeviceActivity).onActivityResult.subscribe { model ->
			// Retry opening the pending device type once the search preconditions were granted
			if (model.requestCode == 56570 && model.resultCode == Activity.RESULT_OK) {
				if (deviceTypeForOpen != null) {
					openSeachtDevice(activity as SearchDeviceActivity, deviceTypeForOpen!!)
				}
			}
		}
		return inflater.inflate(R.layout.device_choice_fragment, container, false)

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val activity = activity as SearchDeviceActivity

		// Each listener opens the search and picks one of two events by isFirstOpen: for example,
		// a bracelet tap on a first opening sends FIRST_NEW_BRACELET_ADD_START.
		this.view!!.findViewById<Group>(R.id.device_choice_bracelet_click).setOnClickListener {
			openSeachtDevice(activity, SearchDeviceActivity.SearchDeviceType.BRACELET)
			if (isFirstOpen) {
				ValsarexAnalytics.send(EventAnalytics.FIRST_NEW_BRACELET_ADD_START)
			} else {
				ValsarexAnalytics.send(EventAnalytics.NOTFIRST_NEW_BRACELET_ADD_START)
			}
		}

		this.view!!.findViewById<Group>(R.id.device_choice_tonometr_click).setOnClickListener {
			openSeachtDevice(activity, SearchDeviceActivity.SearchDeviceType.TONOMETR)
			if (isFirstOpen) {
				ValsarexAnalytics.send(EventAnalytics.FIRST_NEW_TONOMETR_ADD_START)
			} else {
				ValsarexAnalytics.send(EventAnalytics.NOTFIRST_NEW_TONOMETR_ADD_START)
			}
		}

		this.view!!.findViewById<Group>(R.id.device_choice_scale_click).setOnClickListener {
			openSeachtDevice(activity, SearchDeviceActivity.SearchDeviceType.SCALE)
			if (isFirstOpen) {
				ValsarexAnalytics.send(EventAnalytics.FIRST_NEW_SCALE_ADD_START)
			} else {
				ValsarexAnalytics.send(EventAnalytics.NOTFIRST_NEW_SCALE_ADD_START)
			}
		}
		// Needed so that onOptionsItemSelected receives the toolbar home item.
		setHasOptionsMenu(true)
	}

	private fun openSeachtDevice(searchDeviceActivity: SearchDeviceActivity, searchDeviceType: SearchDeviceActivity.SearchDeviceType) {
		// Passing false makes the host replace this fragment and push the change on the back
		// stack, so Back returns to this list.
		if (searchDeviceActivity.isBleDoneToSearcht()) {
			deviceTypeForOpen = null
			searchDeviceActivity.startSearchFragment(searchDeviceType, false)
		} else {
			deviceTypeForOpen = searchDeviceType
		}
	}

	/**
	 * Started without extras, the new SearchDeviceActivity keeps its CHOISE default and shows this
	 * list again.
	 */
	fun showToast(text: String) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
		startActivity(Intent(context, SearchDeviceActivity::class.java))

	}

	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		// Every item is reported as handled, but only home takes the cancel path.
		if (item!!.itemId == android.R.id.home) {
			fragmentOnBackPressed()
		}
		return true
	}

	override fun fragmentOnBackPressed(): Boolean {
		// Returning true keeps SearchDeviceActivity.onBackPressed from also calling super after
		// the activity is already finishing.
		activity!!.setResult(SearchDeviceActivity.REQUEST_SEARCH_DEVICE_CANCEL)
		activity!!.finish()
		return true
	}
}
