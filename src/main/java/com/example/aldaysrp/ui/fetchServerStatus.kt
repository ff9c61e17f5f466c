/*
 * Suspends until ApiClient.instance's getServerStatus call returns a ServerStatus.
 */
package com.example.aldaysrp.ui

import com.example.aldaysrp.data.ApiClient
import com.example.aldaysrp.data.ServerStatus

suspend fun fetchServerStatus(): ServerStatus = ApiClient.instance.getServerStatus()
