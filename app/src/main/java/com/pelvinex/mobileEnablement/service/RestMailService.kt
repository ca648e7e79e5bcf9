/*
 * Fetches user names and each user's mails as JSON from a mail host and maps them with Gson. The
 * init block builds one shared client with 60-second timeouts, logging and the proxy. Every
 * request runs synchronously on that client and blocks the calling thread. getVerificationCode
 * builds on getUsersEmail, and main walks getUsers and then each user's mails, printing them.
 */
package com.pelvinex.mobileEnablement.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import com.pelvinex.mobileEnablement.service.OkHttpUtil.applyLogging
import com.pelvinex.mobileEnablement.service.OkHttpUtil.applyProxy

class RestMailService {

    companion object {
        val HOST = "restmail.example"

        fun canHandle(email: String): Boolean {
            return email.endsWith(HOST) || email.endsWith("mailbox.example")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            try {
                val rest = RestMailService()
                val users = rest.getUsers()
                for (user in users) {
                    rest.getUsersEmail(user).forEach {
                        println("$user email:\n $it")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val GET_USERS_URL = "http://$HOST/users"

    internal val client: OkHttpClient

    init {
        val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
        // applyProxy gets no port here, so its default of 80 is used.
        this.client = clientBuilder.applyLogging(true)
                .applyProxy(true)
                .build()
    }

    fun getUsers(): List<String> {
        val request = Request.Builder()
                .url(GET_USERS_URL)
                .build()
        val response = client.newCall(request).execute()
        // A missing response body throws NullPointerException instead of producing an empty list.
        val result: String = response.body()?.string() ?: throw NullPointerException()
        val type = object : TypeToken<List<String>>() {

        }.type
        return Gson().fromJson<List<String>>(result, type)
    }

    fun getUsersEmail(user: String): List<Email> {
        val request = Request.Builder()
                .url("$GET_USERS_URL/$user")
                .build()
        val response = client.newCall(request).execute()
        val result: String = response.body()?.string() ?: throw NullPointerException()
        val type = object : TypeToken<List<Email>>() {

        }.type
        return Gson().fromJson<List<Email>>(result, type)
    }

    /**
     * Scans every mail of the user and keeps the code from the last matching mail in list order;
     * returns null if none match.
     */
    fun getVerificationCode(user: String): String? {
        var code: String? = null;
        getUsersEmail(user).forEach {
            val index = it.body.indexOf("Your code is ")
            // skip mails without a complete six-character code after the marker
            if (index < 0 || index + 19 > it.body.length) return@forEach
            // The marker is 13 characters long: for "Your code is 123456." found at index 0, this
            // takes characters 13 to 18, giving "123456".
            val candidateCode = it.body.substring(index + 13, index + 19)
            // Only accepts the six characters when all of them are digits.
            if (candidateCode.matches(Regex("\\d+"))) {
                code = candidateCode
            }
        }
        return code;
    }
}
