/*
 * Fetches the newest app version through ApiClient and stores it in a Compose state, so anything
 * reading that state recomposes.
 */
package com.example.aldaysrp.ui

import androidx.compose.runtime.MutableState
import com.example.aldaysrp.data.ApiClient
import com.example.aldaysrp.data.AppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadLatestApp(latestApp: MutableState<AppVersion?>) {
    try {
        val latest = ApiClient.instance.getLatestAppVersion()
        // Only the state write is moved to Dispatchers.Main.
        withContext(Dispatchers.Main) {
            latestApp.value = latest
        }
    } catch (e: Exception) {
        // Errors are swallowed; latestApp keeps its previous value.
    }
}
