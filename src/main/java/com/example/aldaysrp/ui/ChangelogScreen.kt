/*
 * Shows a changelog fetched through ApiClient below an update banner, refetching it in an endless
 * loop for as long as the screen stays composed. Three remembered state values link the loop to
 * the UI: the entry list, a first-load flag and a failure flag. Together they pick one of three
 * views: a spinner, a centered message, or a scrolling list of ChangelogCard items.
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.aldaysrp.data.ApiClient
import com.example.aldaysrp.data.Changelog

import kotlinx.coroutines.delay

@Composable
fun ChangelogScreen(navToUpdate: () -> Unit, currentVersion: String) {
    // Holds the last successfully fetched list; a failed fetch never clears it, so entries stay on
    // screen through network errors.
    val changelog = remember { mutableStateOf<List<Changelog>>(emptyList()) }
    // True only until the first fetch finishes, whether it succeeded or threw.
    val isFirstLoad = remember { mutableStateOf(true) }
    // Reflects only the most recent fetch, since every success resets it; it is read only when the
    // list is empty.
    val loadFailed = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UpdateBanner(navToUpdate, currentVersion)

        // Poll the changelog every 10 seconds; a failed fetch keeps the list shown
        LaunchedEffect(Unit) {
            while (true) {
                try {
                    val data = ApiClient.instance.getChangelog()
                    loadFailed.value = false
                    // Assigns only when the fetched list differs by equality, so a poll that
                    // returns the same entries leaves the state untouched.
                    if (data != changelog.value) changelog.value = data
                } catch (_: Exception) {
                    loadFailed.value = true
                } finally {
                    // Cleared in finally so that a failed first fetch still ends the spinner and
                    // leads to the text below.
                    isFirstLoad.value = false
                }
                delay(10000)
            }
        }

        // After the first fetch ends, an empty list shows text instead of the spinner; a non-empty
        // list skips both branches and is shown directly.
        if (isFirstLoad.value && changelog.value.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = textColor)
            }
        } else if (changelog.value.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Example: an empty list with a failed last fetch shows the load-failed text,
                // while an empty list from a successful fetch shows the none-found text.
                Text(if (loadFailed.value) "Changelog kon niet geladen worden" else "Geen changelog gevonden", color = secondaryText)
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                items(changelog.value) { entry ->
                    ChangelogCard(entry)
                    // The gap follows every card, the last included, and adds to the list's 16dp
                    // bottom content padding.
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }
    }
}

@Composable
fun ChangelogCard(item: Changelog) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = drawerTile)
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Versie ${item.version}",
                color = statusOnline,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                item.title,
                color = textColor,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(6.dp))
            HorizontalDivider(thickness = 1.dp, color = dividerColor)
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                item.content,
                color = secondaryText,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
