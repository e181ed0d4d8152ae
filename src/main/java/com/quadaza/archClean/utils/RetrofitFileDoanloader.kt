/*
 * Download endpoint whose whole relative path is given at call time; encoded=true leaves slashes
 * unescaped.
 */
package com.quadaza.archClean.utils

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitFileDoanloader {
    @GET("{fullUrl}")
    fun downloadFileWithDynamicUrlSync(@Path(value = "fullUrl", encoded = true) fullUrl: String): Call<ResponseBody>
}
