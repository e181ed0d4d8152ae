/*
 * Attaches a debug drawer to an activity, adding the shared action, settings and Timber log
 * modules after the caller's own.
 */
@file:JvmName("DebugDrawerUtils")
@file:JvmMultifileClass

package com.quadaza.archClean.utils.debugDrawer

import android.app.Activity

import io.palaima.debugdrawer.DebugDrawer
import io.palaima.debugdrawer.base.DebugModule
import io.palaima.debugdrawer.commons.SettingsModule
import io.palaima.debugdrawer.timber.TimberModule

import java.lang.ref.WeakReference

/**
 * The activity reaches the common actions only through a WeakReference.
 */
fun initDebugDrawer(activity: Activity, vararg drawerItems: DebugModule) {
    DebugDrawer.Builder(activity).modules(
            *drawerItems,
            getCommonActionsModule(WeakReference(activity)),
            SettingsModule(),
            TimberModule()
    ).build()
}
