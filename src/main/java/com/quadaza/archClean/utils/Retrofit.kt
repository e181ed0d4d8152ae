/*
 * Builds a fresh Retrofit client on every get() call and returns the download API bound to it.
 */
package com.quadaza.archClean.utils

object Retrofit {
    fun get(): RetrofitFileDoanloader {
        val retrofitDownload = retrofit2.Retrofit.Builder()
                .baseUrl("https://tracker.example")
                .build()

        return retrofitDownload.create(RetrofitFileDoanloader::class.java)
    }
}
