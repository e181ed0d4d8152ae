/*
 * Returns false for any Throwable, so a stream error becomes a value.
 */
package com.quadaza.archClean.data.network.announcement

import rx.functions.Func1

object AnnouncementErrorFalse : Func1<Throwable, Boolean> {
    override fun call(error: Throwable):Boolean {
        return false
    }
}
