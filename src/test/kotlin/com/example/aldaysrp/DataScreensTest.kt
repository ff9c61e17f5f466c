package com.example.aldaysrp

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun assertShown(vararg texts: String) = texts.forEach { compose.waitForText(it) }

    @Test
    fun homeShowsServerStatus() {
        TestApi.launch("api/status" to """{"online":true,"players":12,"maxPlayers":64,"serverName":"AlDays #1"}""")
        assertShown("AlDays #1", "Status: Online", "Spelers: 12/64")
    }

    @Test
    fun homeShowsOfflineCardWhenStatusFails() {
        TestApi.launch()
        assertShown("FiveM Server", "Status: Offline", "Spelers: 0/0")
    }

    @Test
    fun apvShowsCategoriesWithTheirRules() {
        TestApi.launch(
            "api/apv" to """[
                {"id":1,"title":"Algemeen","rules":[{"id":1,"rule_number":"1.1","description":"Geen RDM"},
                    {"id":2,"rule_number":"1.2","description":"Geen VDM"}]},
                {"id":2,"title":"Politie","rules":[{"id":3,"rule_number":"2.1","description":"Geen corruptie"},
                    {"id":4,"rule_number":"2.2","description":"Bodycam aan"}]}]"""
        )
        compose.openFromDrawer("APV")
        assertShown("Algemeen", "1.1", "Geen RDM", "1.2", "Geen VDM", "Politie", "2.1", "Geen corruptie", "2.2", "Bodycam aan")
    }

    @Test
    fun apvShowsEmptyText() {
        TestApi.launch("api/apv" to "[]")
        compose.openFromDrawer("APV")
        assertShown("Geen APV gevonden")
    }

    @Test
    fun announcementsShowTitlesAndContents() {
        TestApi.launch(
            "api/announcements" to """[{"id":1,"title":"Onderhoud","content":"Server om 20:00 plat"},
                {"id":2,"title":"Event","content":"Race zaterdag"}]"""
        )
        compose.openFromDrawer("Announcements")
        assertShown("Onderhoud", "Server om 20:00 plat", "Event", "Race zaterdag")
    }

    @Test
    fun announcementsShowEmptyText() {
        TestApi.launch("api/announcements" to "[]")
        compose.openFromDrawer("Announcements")
        assertShown("Geen announcements gevonden")
    }

    @Test
    fun changelogShowsVersionsTitlesAndContents() {
        TestApi.launch(
            "api/changelog" to """[{"id":1,"version":"1.0","title":"Eerste versie","content":"Home en APV"},
                {"id":2,"version":"1.1","title":"Updates","content":"Update banner"}]"""
        )
        compose.openFromDrawer("Changelog")
        assertShown("Versie 1.0", "Eerste versie", "Home en APV", "Versie 1.1", "Updates", "Update banner")
    }

    @Test
    fun changelogShowsEmptyText() {
        TestApi.launch("api/changelog" to "[]")
        compose.openFromDrawer("Changelog")
        assertShown("Geen changelog gevonden")
    }
}
