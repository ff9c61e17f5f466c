/*
 * Declares GET endpoints as suspend functions, callable only from a coroutine.
 */
package com.example.aldaysrp.data

import retrofit2.http.GET

interface ApiService {
    /**
     * With no leading slash, each path resolves beneath the base URL's own path.
     */
    @GET("api/announcements")
    suspend fun getAnnouncements(): List<Announcement>

    @GET("api/apv")
    suspend fun getAPVCategories(): List<APVCategory>

    @GET("api/status")
    suspend fun getServerStatus(): ServerStatus

    @GET("api/changelog")
    suspend fun getChangelog(): List<Changelog>

    @GET("api/app/latest")
    suspend fun getLatestAppVersion(): AppVersion

}
