/*
 * Wraps the VK SDK for the start screens: it configures the SDK, sends a VK login to the app's
 * server, and loads profile, country and city data. setupVK installs the SDK config that the later
 * VK.execute calls use, so it runs before them. The country and city loaders refill a list the
 * caller owns and then hand that same list to VKSuccessLoadListener, so callers should read
 * results only in doOnSuccess.
 */
package com.quadaza.presentationLayer.startScreeens

import android.content.Context
import com.example.onetraktcp.api.Auth
import com.example.onetraktcp.client.ResponseListener
import com.example.onetraktcp.manager.TCPAsyncManager
import com.example.onetraktcp.models.RequestModel
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AuthorizationSocialV2
import com.quadaza.food.models.CountryDataModel
import com.quadaza.models.UserAccountModelV2
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.requests.VKRequest
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object VKUtils {

    @JvmStatic
    fun setupVK(context: Context) {

        VK.initialize(context)

        // getIdentifier looks the app id up by name and returns 0 when no such integer resource
        // exists. getInteger then throws, and the catch below falls back to an app id of 0.
        val vkAppIdResourceIdent = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
        val vkAppId = try {
            context.resources.getInteger(vkAppIdResourceIdent)
        } catch (e: Exception) {
            0
        }
        // The config combines the resolved app id, the SDK's default validation handler and a
        // fixed request language of ru. VK.setConfig below installs it globally.
        val vkConfig = VKApiConfig(
                context,
                vkAppId,
                VKDefaultValidationHandler(context),
                accessToken = lazy { "VK_SERVICE_TOKEN_PLACEHOLDER" },
                lang = "ru")
        VK.setConfig(vkConfig)
    }

    /**
     * Sends the model to the server asynchronously, so the server's reply reaches
     * socialResponseListener rather than the return value. When result has no response object, it
     * returns null and sends nothing; otherwise it returns the model that was sent.
     */
    @JvmStatic
    fun sendAccountModelV2ToServer(result: JSONObject, token: VKAccessToken, isReg: Boolean, socialResponseListener: ResponseListener): UserAccountModelV2? {
        var account: UserAccountModelV2? = null
        try {
            val vkData = result.getJSONObject("response")
            Timber.d("Success VK authorization")
            account = UserAccountModelV2(Auth.OAuth2Protocol_v2.EnumProvider.VK)
            // The whole VK response object is forwarded as a string, so the server picks out the
            // profile fields.
            account.extraData = vkData.toString()
            account.token = token.accessToken
            account.email = token.email
            TCPAsyncManager.INSTANCE.sendRequest(RequestModel(
                    AuthorizationSocialV2(account, isReg)),
                    socialResponseListener)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return account
    }

    /**
     * The JSONObject this returns keeps its data under response, which is the shape
     * sendAccountModelV2ToServer reads.
     */
    @JvmStatic
    fun loadVkAccountInfo(callback: VKApiCallback<JSONObject>) {
        VK.execute(VKRequest<JSONObject>("account.getProfileInfo"), callback)
    }

    /**
     * Loads one page of countries into list and then passes list to listener. With a null list
     * nothing is parsed and listener is not called. On a VK failure only an error is logged, and
     * listener is never called.
     */
    @JvmStatic
    fun loadCountries(need_all: Boolean, count: Int, offset: Int, list: ArrayList<CountryDataModel>?, listener: VKSuccessLoadListener? = null) {
        VK.execute(VKRequest<JSONObject>("database.getCountries")
                .addParam("need_all", if (need_all) 1 else 2)
                .addParam("count", count)
                .addParam("offset", offset),
                object : VKApiCallback<JSONObject> {
                    override fun fail(error: VKApiExecutionException) {
                        Timber.e("VKUtils error${error.errorMsg}")
                    }

                    override fun success(result: JSONObject) {
                        try {
                            val vkData = result.getJSONObject("response")
                            val dataArray = vkData.getJSONArray("items")
                            // The list is cleared only after both response and items are found, so
                            // a malformed reply keeps the old contents. A JSONException partway
                            // through the loop keeps the items added so far.
                            list?.let {
                                it.clear()
                                for (i in 0 until dataArray.length()) {
                                    val dataObj = dataArray[i]
                                    if (dataObj is JSONObject) {
                                        val model = CountryDataModel()
                                        model.id = dataObj.getInt("id")
                                        model.title = dataObj.getString("title")
                                        list.add(model)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // This runs even after a caught JSONException, so listener may get an
                        // unchanged or partly filled list.
                        list?.let {
                            listener?.doOnSuccess(it)
                        }
                    }
                })

    }


    /**
     * Searches one country's cities by query. It follows the same list-and-listener contract as
     * loadCountries but takes no offset.
     */
    @JvmStatic
    fun loadCities(need_all: Boolean, count: Int, countryId: Int, query: String, list: ArrayList<CountryDataModel>?, listener: VKSuccessLoadListener? = null) {
        VK.execute(VKRequest<JSONObject>("database.getCities")
                .addParam("need_all", if (need_all) 1 else 2)
                .addParam("count", count)
                .addParam("country_id", countryId)
                .addParam("q", query),
                object : VKApiCallback<JSONObject> {
                    override fun fail(error: VKApiExecutionException) {
                        Timber.e(error)
                    }

                    override fun success(result: JSONObject) {
                        try {
                            // Unlike loadCountries, this clears the list before parsing, so a
                            // reply without response or items reaches listener as an empty list.
                            list?.let {
                                it.clear()
                                val vkData = result.getJSONObject("response")
                                val dataArray = vkData.getJSONArray("items")
                                for (i in 0 until dataArray.length()) {
                                    val dataObj = dataArray.get(i) as JSONObject
                                    val model = CountryDataModel()
                                    model.id = dataObj.getInt("id")
                                    model.title = dataObj.getString("title")
                                    // area and region are optional in the response
                                    try {
                                        // A missing key makes getString throw, and the empty catch
                                        // leaves the field at the model's default.
                                        model.area = dataObj.getString("area")
                                    } catch (ignore: JSONException) {
                                    }
                                    try {
                                        model.region = dataObj.getString("region")
                                    } catch (ignore: JSONException) {
                                    }
                                    list.add(model)
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        list?.let {
                            listener?.doOnSuccess(it)
                        }
                    }
                })

    }

    /**
     * data is the very list instance the caller passed to the loader.
     */
    interface VKSuccessLoadListener {
        fun doOnSuccess(data: ArrayList<CountryDataModel>)
    }


}
