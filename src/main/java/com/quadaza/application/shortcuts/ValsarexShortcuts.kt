/*
 * Publishes the launcher's dynamic shortcuts, one per module that ControlAccessHelper reports as
 * enabled. invalidateShortcuts checks the API level and gets the system ShortcutManager. It then
 * asks shortcut() to build each allowed entry and hands the whole list to the manager in one call.
 * Each entry's intent carries the ModuleTag name as a string extra, which the launching side reads
 * back under the same key.
 */
package com.quadaza.application.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import com.quadaza.ControlAccessHelper
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.quadaza.archClean.presentation.splash.SplashActivity
import com.talsanor.onetracklife.R

/**
 * The launcher's app shortcuts (weight, alarms, water, exercises). Each opens SplashActivity with
 * the module tag's name under VALSAREX_SHORTCUTS_ARG; Main then routes to that module.
 */
class ValsarexShortcuts(private val context: Context) {

    companion object {
        /**
         * Extra key under which the shortcut intent stores ModuleTag.name; whoever reads it must
         * use the same key and map the string back to a tag.
         */
        val VALSAREX_SHORTCUTS_ARG = "VALSAREX_SHORTCUTS_ARG"
    }

    /**
     * Rebuilds the dynamic shortcuts from the current restrictions: a module the device may not use
     * gets no shortcut. Launchers below API 25 have no shortcuts, so nothing happens there.
     */
    fun invalidateShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // The system service may come back null, and then there is nothing to update.
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return

        val shortcuts = ArrayList<ShortcutInfo>()
        if (ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.WEIGHT))
            shortcuts.add(shortcut(ModuleTag.WEIGHT, R.string.shortcut_weight, R.drawable.ic_weight))
        if (ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.ALARMS))
            shortcuts.add(shortcut(ModuleTag.ALARMS, R.string.shortcut_alarms, R.drawable.alarm_days_circle))
        if (ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.WATER))
            shortcuts.add(shortcut(ModuleTag.WATER, R.string.shortcut_water, R.drawable.ic_water))
        if (ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.DAILY_BURN))
            shortcuts.add(shortcut(ModuleTag.CALORIES_DAYLY_BURN, R.string.shortcut_exercises, R.drawable.ic_burn))

        // Setting dynamicShortcuts replaces the whole published set. A module that lost access
        // since the last call therefore loses its shortcut, and an empty list removes them all.
        shortcutManager.dynamicShortcuts = shortcuts
    }

    /**
     * Builds one shortcut. Its id is tag.name, so each module has exactly one stable id and a
     * later call replaces it. It is reached only after the API 25 check, because
     * ShortcutInfo.Builder does not exist below that level.
     */
    private fun shortcut(tag: ModuleTag, label: Int, icon: Int): ShortcutInfo {
        // The action is set because ShortcutInfo.Builder.setIntent rejects an intent without one.
        val intent = Intent(context, SplashActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .putExtra(VALSAREX_SHORTCUTS_ARG, tag.name)
        return ShortcutInfo.Builder(context, tag.name)
                .setShortLabel(context.getString(label))
                .setIcon(Icon.createWithResource(context, icon))
                .setIntent(intent)
                .build()
    }
}
