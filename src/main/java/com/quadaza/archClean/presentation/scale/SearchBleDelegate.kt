/*
 * Decides whether a BLE scan may start from an activity by checking three things in order: that
 * Bluetooth is on, that both location permissions are granted (Android M and newer), and that the
 * GPS location provider is on. When a check fails, it starts the matching user flow and returns
 * false at once: the enable-Bluetooth request, the permission request, or a dialog that leads to
 * location settings. The host activity must pass its activity results to
 * onActivityResultProcessor. When isFinishIfCancel is true, declining the Bluetooth request, the
 * permissions or the location dialog finishes the activity.
 */
package com.quadaza.archClean.presentation.scale

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog

import com.quadaza.rxble.connection.core.scanning.ScanBle
import com.tbruyelle.rxpermissions2.RxPermissions

class SearchBleDelegate: ISearchBleDelegate {
    /**
     * When true, a refusal at any of the three checks finishes the calling activity instead of
     * leaving it open.
     */
    override var isFinishIfCancel: Boolean = true

    /**
     * Receiver-style entry point for the interface; it forwards to the overload that takes the
     * activity as a parameter.
     */
    override fun FragmentActivity.isBleDoneToSearcht(): Boolean = isBleDoneToSearcht(this)

    override fun FragmentActivity.onActivityResultProcessor(requestCode: Int, resultCode: Int, data: Intent?) =
            onActivityResultProcessor(this, requestCode, resultCode, data)

    override fun load() {

    }

    /**
     * Non-null while the location dialog is showing, so repeated checks do not stack dialogs;
     * every dialog button and cancel resets it to null.
     */
    var builder: AlertDialog.Builder? = null

    internal val MY_PERMISSIONS_REQUEST_LOCATION = 2
    /**
     * Links the enable-Bluetooth request started below with the result that
     * onActivityResultProcessor filters on.
     */
    val REQUEST_ENABLE_BT = 0xDCFA

    /**
     * An extension on FragmentActivity compiles to the same JVM signature as this overload, so the
     * two need different JVM names.
     */
    @JvmName("isBleDoneToSearchtFor")
    fun isBleDoneToSearcht(activity: FragmentActivity): Boolean {
        // Returns false without waiting for the user; nothing here repeats the check after
        // Bluetooth is enabled, so the caller must call again.
        if (ScanBle.isBluetoothEnabled.not()) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            return false
        }
        // Below M there are no runtime permissions to request, so the location checks are skipped
        // and the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return if(isPermissionsOff(activity)) {
                val rxPermissions = RxPermissions(activity)
                // The request is asynchronous and the method returns false right away; load() runs
                // only once both permissions are granted.
                rxPermissions
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe { granted ->
                            if (granted) {
                                load()
                            } else {
                                if (isFinishIfCancel) activity.finish()
                            }
                        }
                false
            } else{
                return if(!isLocationProviderEnabled(activity)) {
                    if(builder == null) {
                        builder= AlertDialog.Builder(activity)
                                .setTitle("Важное сообщение!")
                                ?.setMessage("Для поиска BLE устройств требуется включить определение местоположения")
                                ?.setNegativeButton("Отмена") { di, _ ->
                                    this.builder = null
                                    di.dismiss()
                                    if (this.isFinishIfCancel)
                                        activity.finish()
                                }
                                ?.setOnCancelListener {
                                    this.builder = null
                                    if (this.isFinishIfCancel)
                                        activity.finish()
                                }
                                ?.setPositiveButton("Перейти в настройки") { _, _ ->
                                    apply {
                                        this.builder = null
                                        this.onClickLocationSettings(activity)
                                    }
                                }
                        var dialog: AlertDialog? = builder?.create()
                        dialog?.show()
                    }
                    false
                } else{
                    true
                }
            }
        } else {
            return true
        }
    }

    @JvmName("onActivityResultProcessorFor")
    fun onActivityResultProcessor(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored, and RESULT_OK does nothing, so only a refusal has an
        // effect.
        if (requestCode == REQUEST_ENABLE_BT) {
            when (resultCode) {
                Activity.RESULT_OK -> {

                }
                else -> {
                    if(isFinishIfCancel)
                        activity.finish()
                }
            }
        }
    }

    /**
     * True if either of the two location permissions is missing.
     */
    private fun isPermissionsOff(activity: FragmentActivity): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
    }

    private fun onClickLocationSettings(activity: FragmentActivity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Only the GPS provider counts, so a device with only network location on is treated as
     * location off.
     */
    private fun isLocationProviderEnabled(activity: FragmentActivity): Boolean {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
