package com.example.aldaysrp.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Retrofit rejects a base URL without a trailing slash. The JVM property api.base.url, when
     * set, replaces it (e.g. to point the app at the stand-in server in stubs/).
     */
    private const val BASE_URL = "https://rp-server.example/"

    /**
     * Lenient parsing accepts slightly malformed JSON instead of failing.
     */
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    /**
     * Built once, on first access, and shared afterwards.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url") ?: BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }
}
