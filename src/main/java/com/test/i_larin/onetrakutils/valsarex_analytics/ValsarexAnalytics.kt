/*
 * Forwards analytics events to the stubs held in AnalyticsConfig. Typed enum events funnel into
 * send(String, Map?), which builds a Bundle and calls firebaseStub.logEvent, while logContentView
 * goes to fabricStub instead. A null stub drops the event, and only send(String, Map?) leaves a
 * Timber line when that happens.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.os.Bundle
import android.util.Log
import timber.log.Timber

class ValsarexAnalytics {
    companion object {

        fun logContentView(content: String) {
            if (AnalyticsConfig.fabricStub != null)
                AnalyticsConfig.fabricStub?.logEvent(content)
        }

        fun sendShare(section: Section, shareEvent: ShareEvent) {
            if (AnalyticsConfig.firebaseStub == null) return
            Log.i("ValsarexAnalitics", section.description + shareEvent.description)
            if (AnalyticsConfig.firebaseStub != null) {
                AnalyticsConfig.firebaseStub?.logEvent(
                    section.description + shareEvent.description,
                    Bundle()
                )
            }
        }

        /**
         * These single-argument overloads send first and write the Log.d line afterwards, even
         * when firebaseStub is null.
         */
        fun send(eventAnalytics: EventAnalytics) {
            send(eventAnalytics.event, null)
            Log.d("ValsarexAnalitics", eventAnalytics.event)
        }

        fun send(eventAnalytics: CompetitionEventAnalytics) {
            send(eventAnalytics.event, null)
            Log.d("ValsarexAnalitics", eventAnalytics.event)
        }

        fun send(eventAnalytics: OnboardingEventAnalytics) {
            send(eventAnalytics.event, null)
            Log.d("ValsarexAnalitics", eventAnalytics.event)
        }

        fun send(eventAnalytics: EventAnalytics, key: EventKeys, value: String) {
            send(eventAnalytics.event, mapOf(key to value))

            Log.d("ValsarexAnalitics", eventAnalytics.event + " -- " + key.keyName + " -- " + value)
        }

        /**
         * A null map yields an empty Bundle. Each entry is stored as a String under key.keyName,
         * so two keys sharing a keyName overwrite one another.
         */
        fun send(event: String, map: Map<EventKeys, String>?) {
            val bundle = Bundle()
            map?.forEach { (key, value) ->
                bundle.putString(key.keyName, value)
            }

            if (AnalyticsConfig.firebaseStub != null) {
                Timber.tag("Analytics").i("send $event")
                AnalyticsConfig.firebaseStub?.logEvent(event, bundle)
            } else {
                Timber.tag("AnalyticsConfig").i("else")
            }
        }
    }
}
