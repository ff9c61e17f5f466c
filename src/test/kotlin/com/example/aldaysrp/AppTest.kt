package com.example.aldaysrp

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launchShowsTopBarAndHome() {
        TestApi.launch()
        compose.onNodeWithText("AlDays RolePlay").assertIsDisplayed()
        compose.onNodeWithText("Welkom bij").assertIsDisplayed()
        compose.onNodeWithText("Gebruik het menu linksboven om te navigeren.").assertIsDisplayed()
        // The screen starts below the top bar, not under it
        val titleBottom = compose.onNodeWithText("AlDays RolePlay").getBoundsInRoot().bottom
        assertTrue(compose.onNodeWithText("Welkom bij").getBoundsInRoot().top >= titleBottom)
    }

    @Test
    fun drawerTilesOpenTheirScreens() {
        TestApi.launch(
            "api/apv" to "[]", "api/announcements" to "[]", "api/changelog" to "[]",
            "api/app/latest" to """{"version":"1.0","description":"d","downloadLink":"x","createdAt":"c"}"""
        )
        for ((tile, shown) in listOf(
            "APV" to "Geen APV gevonden",
            "Announcements" to "Geen announcements gevonden",
            "Changelog" to "Geen changelog gevonden",
            "Update" to "Versie 1.0",
            "Home" to "Welkom bij"
        )) {
            compose.openFromDrawer(tile)
            compose.waitForText(shown)
            compose.onNodeWithText(shown).assertIsDisplayed()
            compose.onNodeWithText(tile).assertIsNotDisplayed()
        }
    }
}
