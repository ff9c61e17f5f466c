/*
 * Shows a list of announcements that it fetches from ApiClient and re-fetches every ten seconds.
 * The polling runs in a LaunchedEffect keyed on Unit, so it starts once when the screen enters
 * composition and is cancelled when it leaves. Three remembered state values drive which body is
 * drawn below the update banner: the list, a first-load flag and a failure flag. The body is a
 * spinner, a centered message or a lazy list of cards. AnnouncementCard draws one announcement's
 * title and content.
 */
package com.example.aldaysrp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.aldaysrp.data.Announcement
import com.example.aldaysrp.data.ApiClient
import kotlinx.coroutines.delay

@Composable
fun AnnouncementsScreen(
    navToUpdate: () -> Unit,
    currentVersion: String
) {
    // Only the polling loop writes these values. Each write triggers recomposition, which picks
    // the spinner, message or list again.
    var announcements by remember { mutableStateOf<List<Announcement>>(emptyList()) }
    var firstLoad by remember { mutableStateOf(true) }
    var loadFailed by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The banner is composed before the early returns, so it stays on top of the spinner, the
        // message and the list alike.
        UpdateBanner(navToUpdate, currentVersion)

        // BACKGROUND AUTO-REFRESH
        LaunchedEffect(Unit) {
            // The loop never ends by itself. It stops only when the effect's coroutine is
            // cancelled, and the delay is a suspension point that sees that cancellation.
            while (true) {
                try {
                    val data = ApiClient.instance.getAnnouncements()
                    // The flag is cleared on every successful fetch, so an empty list that comes
                    // after an earlier failure shows the not-found text instead of the error text.
                    loadFailed = false
                    // The state is assigned only when the fetched list differs by equals, so an
                    // unchanged response keeps the current list object.
                    if (data != announcements) {
                        announcements = data
                    }
                } catch (e: Exception) {
                    // A failure leaves the previous list in place. The flag only changes what the
                    // user sees when that list is empty.
                    loadFailed = true
                } finally {
                    // Runs on success and on a failure alike, so the spinner is shown
                    // only until the first request completes. After that, a failed fetch leaves
                    // the last list on screen.
                    firstLoad = false
                }

                delay(10_000) // refresh elke 10 sec
            }
        }

        // Both conditions must hold. On the first pass (true, empty) only the spinner shows. Once
        // firstLoad is false, this branch is skipped even if the list is still empty.
        if (firstLoad && announcements.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = textColor)
            }
            // Returning from the Column lambda skips the rest of its content but keeps the banner
            // already composed above.
            return@Column
        }

        // Reached only after the first load has finished, so an empty list here means the server
        // returned none or the last fetch failed, which the text tells apart.
        if (announcements.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(if (loadFailed) "Announcements konden niet geladen worden" else "Geen announcements gevonden", color = secondaryText)
            }
            return@Column
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            // A 14 dp spacer follows every card, including the last one, so the bottom gap is 14
            // plus the 16 dp content padding.
            items(announcements) { ann ->
                AnnouncementCard(ann)
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
    }
}

/**
 * Draws the title, a 1 dp divider and the content inside a rounded card. The divider has 6 dp of
 * space above it and 10 dp below.
 */
@Composable
fun AnnouncementCard(announcement: Announcement) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = drawerTile)
    ) {
        Column(modifier = Modifier.padding(18.dp)) {

            Text(
                text = announcement.title,
                color = textColor,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(6.dp))

            Divider(color = dividerColor, thickness = 1.dp)

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = announcement.content,
                color = secondaryText,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
