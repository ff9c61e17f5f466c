package com.example.aldaysrp

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * One loopback server for the whole run, in place of the web API: ApiClient builds its client once,
 * so api.base.url is set before the first launch and each test only sets the answers.
 */
object TestApi {
    /** Path (e.g. "api/status") to the JSON it answers; a path with no answer gets a 500. */
    val answers = ConcurrentHashMap<String, String>()
    val served = ConcurrentHashMap<String, Int>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/")
            served.merge(path, 1, Int::plus)
            val body = answers[path]?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 500 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
        System.setProperty("api.base.url", "http://127.0.0.1:${address.port}/")
    }

    /** Clears the answers, sets [json] by path, and starts the app as the launcher does. */
    fun launch(vararg json: Pair<String, String>): ActivityScenario<MainActivity> {
        answers.clear()
        served.clear()
        answers.putAll(json)
        return launchApp()
    }
}

/** Starts the manifest's launcher activity through its MAIN/LAUNCHER intent. */
fun launchApp(): ActivityScenario<MainActivity> {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    return ActivityScenario.launch(intent)
}

/** Waits until [text] shows. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

/** Opens the drawer with the top bar's menu button and taps the tile [tile]. */
fun ComposeTestRule.openFromDrawer(tile: String) {
    onNode(hasClickAction() and hasAnySibling(hasText("AlDays RolePlay"))).performClick()
    onNodeWithText(tile).performClick()
    waitForIdle()
}
