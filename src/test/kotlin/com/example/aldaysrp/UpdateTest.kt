package com.example.aldaysrp

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun latest(version: String) = "api/app/latest" to
        """{"version":"$version","description":"Nieuwe kaart","downloadLink":"https://example.org/app-$version.apk","createdAt":"2026-12-01"}"""

    @Test
    fun newerVersionShowsBannerThatOpensUpdate() {
        TestApi.launch(latest("1.1"))
        compose.waitForText("Nieuwe update beschikbaar! (v1.1)")
        compose.onNodeWithText("Nieuwe update beschikbaar! (v1.1)").performClick()
        compose.waitForText("Versie 1.1")
        compose.onNodeWithText("Nieuwe kaart").assertIsDisplayed()
    }

    @Test
    fun installedVersionShowsNoBanner() {
        TestApi.launch(latest("1.0"))
        compose.waitUntil(10_000) { TestApi.served.containsKey("api/app/latest") }
        Thread.sleep(500)
        compose.waitForIdle()
        compose.onNodeWithText("Welkom bij").assertIsDisplayed()
        compose.onNodeWithText("Nieuwe update beschikbaar! (v1.0)").assertDoesNotExist()
    }

    @Test
    fun updateScreenShowsLatestAndOpensDownloadLink() {
        TestApi.launch(latest("1.1"))
        compose.openFromDrawer("Update")
        compose.waitForText("Versie 1.1")
        compose.onNodeWithText("Nieuwe kaart").assertIsDisplayed()
        compose.onNodeWithText("2026-12-01").assertIsDisplayed()
        compose.onNodeWithText("Download update").performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/app-1.1.apk", started.dataString)
    }
}
