/*
 * Builds the shared debug-drawer actions. A server picker and a test-data switch write straight
 * into Prefs. There are also a reset of remote-flagged settings, a process restart, a jump to the
 * debug settings screen and a manual server sync. The context is held weakly, so any action
 * needing it does nothing once the context has been collected.
 */
package com.quadaza.archClean.utils.debugDrawer

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.quadaza.application.ValsaRexLifePreferences
import com.quadaza.archClean.presentation.debugSetting.DebugCompTestSettingActivity
import com.quadaza.archClean.presentation.job.NetworkSynkService
import com.quadaza.archClean.presentation.splash.SplashActivity
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.formatFloatdMMMyyyyHHmm

import io.palaima.debugdrawer.actions.ActionsModule
import io.palaima.debugdrawer.actions.ButtonAction
import io.palaima.debugdrawer.actions.SpinnerAction

import java.lang.ref.WeakReference

import org.jetbrains.anko.startActivity

fun getCommonActionsModule(contextRef: WeakReference<Context>): ActionsModule {
    val serversList = arrayListOf("test.tracker.example", "tracker.example", "192.168.10.112", "192.168.10.57")
    // The saved address is appended when absent, so indexOf below always finds it and the spinner
    // opens on the current value.
    if (!serversList.contains(Prefs.DEBUG_ADDRESS.getStr())) {
        serversList.add(Prefs.DEBUG_ADDRESS.getStr())
    }
    val debugAddressIndex = serversList.indexOf(Prefs.DEBUG_ADDRESS.getStr())
    // Selecting an item writes it to Prefs immediately.
    val spinnerAction = SpinnerAction(serversList, { item -> Prefs.DEBUG_ADDRESS.set(item) }, debugAddressIndex)

    val useTestDataSwitcherDefaultState = Prefs.USE_TEST_DATA.getBool()
    val useTestDataSwitcher =
            CustomSwitchAction("использовать тестовые данные", useTestDataSwitcherDefaultState, { value -> Prefs.USE_TEST_DATA.set(value) })

    val buttonResetRemoteSettings = ButtonAction(
            "Сбросить удаленные настройки",
            {
                // Only prefs marked isRemote return to their defaults, and local preferences keep
                // their values.
                val prefList = Prefs.values().filter { it.isRemote }
                prefList.forEach {
                    it.setDefault()
                }
            }
    )
    val buttonRestart = ButtonAction(
            "Перезагрузить приложение",
            {
                contextRef.get()?.apply {
                    // Schedule the splash screen to be relaunched shortly after the process exits
                    val pendingIntent = PendingIntent.getActivity(this, 2154, Intent(this, SplashActivity::class.java), PendingIntent.FLAG_CANCEL_CURRENT)
                    val mgr = this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // The alarm fires 100 ms from now. By then finishAffinity has closed this
                    // task's activities and System.exit has ended the process, so the splash
                    // screen starts in a fresh process.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
                    (this as Activity).finishAffinity()
                    System.exit(0)
                }
            }
    )
    val buttonOpenTestSettingsActivity = ButtonAction(
            "Открыть дебаг окно",
            {
                contextRef.get()?.apply {
                    startActivity<DebugCompTestSettingActivity>()
                }
            }
    )
    val buttonRefresh = ButtonAction(
            "Синка с сервером ${formatFloatdMMMyyyyHHmm(ValsaRexLifePreferences.getLastSyncServer())}",
            {
                // A false result means the sync was refused, and a short toast says too little
                // time has passed since the last attempt. If the context is gone, nothing is
                // shown.
                if (!NetworkSynkService.startSyncWithDelay(contextRef.get())) {
                    contextRef.get()?.let {
                        Toast.makeText(it, "С последней пробы синки не прошло 5 мин", Toast.LENGTH_SHORT).show()
                    }
                }
            }
    )

    return ActionsModule(buttonRefresh, spinnerAction, useTestDataSwitcher, buttonResetRemoteSettings, buttonOpenTestSettingsActivity, buttonRestart)
}
