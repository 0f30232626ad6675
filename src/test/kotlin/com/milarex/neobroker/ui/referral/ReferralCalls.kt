package com.milarex.neobroker.ui.referral

import backend.Backend
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.milarex.neobroker.storedSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Calls to the stand-in that set up and read back what the referral jobs rest on. */
class ReferralCalls(private val backend: Backend) {
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /** A call as the signed-in user of the app (or as [token]). */
    fun api(method: String, path: String, body: String? = null, token: String? = storedSession()?.accessToken): JsonElement {
        val type = if (path.startsWith("gateway/")) "application/x-www-form-urlencoded" else "application/json"
        val request = Request.Builder().url(backend.url() + path).method(method, body?.toRequestBody(type.toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use {
            val text = it.body!!.string()
            return if (text.isBlank() || !it.isSuccessful) JsonObject() else JsonParser.parseString(text)
        }
    }

    fun makeLink(share: Int): JsonObject = api("POST", "misc/referral/make", """{"referredBaseShare":$share}""").asJsonObject

    fun links() = api("GET", "misc/referral?page=1").asJsonArray.map { it.asJsonObject }

    fun setDefault(id: Long) = api("PUT", "oauth/user/profile", """{"default_referral_code_id":$id}""")

    fun defaultId(): Long? = api("GET", "oauth/user/profile").asJsonObject["defaultReferralId"]?.asLong

    /** Registers [mobile] with [code] as the register screen sends it (verificationId); returns the new user's token. */
    fun registerFriend(mobile: String, code: String): String {
        val challenge = api("POST", "oauth/register?type=mobile&step=credentials",
            """{"mobile":"$mobile","password":"Passw0rd1","verificationId":"$code"}""", null).asJsonObject["challenge"].asString
        return api("POST", "oauth/register", """{"challenge":"$challenge","code":"${backend.lastOtp()}"}""", null)
            .asJsonObject["session"].asJsonObject["accessToken"].asString
    }

    /** The friend pays in 19,000,000 IRR by card and buys USDT with it, paying the taker fee. */
    fun friendTrades(token: String) {
        api("POST", "bc-client/account", """{"number":"4111111111111111","type":"card"}""", token)
        val card = api("GET", "bc-client/account/items?type=card", null, token).asJsonArray[0].asJsonObject["id"].asString
        val link = api("POST", "bc-client/payment/deposit", """{"amount":19000000,"cardId":"$card","redirectUrl":"x"}""", token)
            .asJsonObject["payment_link"].asString
        api("POST", link.substringAfter(backend.url()), "result=paid", token)
        api("POST", "orders", """{"orderType":"market","side":"BUY","symbol":"USDTIRR","totalAmount":19000000}""", token)
    }
}
