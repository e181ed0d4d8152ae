/*
 * Registers the app's two Android notification channels and exposes their ids so notifications can
 * be posted to them. One channel is general and one is for competitions. Each add method does
 * nothing below Android O or when its channel already exists, so calling it repeatedly creates
 * nothing twice.
 */
package com.quadaza.archClean.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

object NotificationUtils {
    private var CHANNEL_ID = "tracker.example"
    private var COMPETITIONS_CHANNEL_ID = "competitions tracker.example"

    fun getCHANNEL_ID(): String {
        return CHANNEL_ID
    }

    fun addShannel(notifManager: NotificationManager) {
        notifManager.apply {
            // Notification channels exist only from API 26, so older devices skip registration
            // entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android keeps a channel's settings once created, so an existing channel is left
                // as is rather than rebuilt.
                if (getNotificationChannel(CHANNEL_ID) == null)
                    createNotificationChannel(NotificationChannel(
                            CHANNEL_ID,
                            "Уведомления FITBAND",
                            NotificationManager.IMPORTANCE_HIGH
                    ).apply {
                        // The channel has high importance but is silent, with no sound and no
                        // vibration.
                        setSound(null, null)
                        enableVibration(false)
                    })
            }
        }
    }


    fun getCOMPETITIONS_CHANNEL_ID(): String {
        return COMPETITIONS_CHANNEL_ID
    }

    fun addCompetitionShannel(notifManager: NotificationManager) {
        notifManager.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getNotificationChannel(COMPETITIONS_CHANNEL_ID) == null)
                    createNotificationChannel(NotificationChannel(
                            COMPETITIONS_CHANNEL_ID,
                            "Соревнования",
                            NotificationManager.IMPORTANCE_HIGH
                    ))
            }
        }
    }

}
