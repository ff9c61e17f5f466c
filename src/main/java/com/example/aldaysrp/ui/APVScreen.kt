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

import com.example.aldaysrp.data.APVCategory
import com.example.aldaysrp.data.ApiClient

import kotlinx.coroutines.delay

/**
 * Shows the update banner above the APV categories, each with its rules; fetched as soon as the
 * screen appears and refreshed while it stays visible.
 */
@Composable
fun APVScreen(navToUpdate: () -> Unit, currentVersion: String) {
    val categories = remember { mutableStateOf<List<APVCategory>>(emptyList()) }
    val isFirstLoad = remember { mutableStateOf(true) }
    val loadFailed = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UpdateBanner(navToUpdate, currentVersion)

        // Poll the APV every 10 seconds; a failed fetch keeps the list shown
        LaunchedEffect(Unit) {
            while (true) {
                try {
                    val data = ApiClient.instance.getAPVCategories()
                    loadFailed.value = false
                    // An equal poll result is not assigned again, so the list is not recomposed.
                    if (data != categories.value) categories.value = data
                } catch (_: Exception) {
                    loadFailed.value = true
                } finally {
                    // A failed first fetch also ends the spinner and leads to the text below.
                    isFirstLoad.value = false
                }
                delay(10000)
            }
        }

        if (isFirstLoad.value && categories.value.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = textColor)
            }
        } else if (categories.value.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(if (loadFailed.value) "APV kon niet geladen worden" else "Geen APV gevonden", color = secondaryText)
            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                items(categories.value) { category ->
                    APVCategoryCard(category)
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }
    }
}

@Composable
fun APVCategoryCard(category: APVCategory) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = drawerTile)
    ) {
        Column(modifier = Modifier.padding(18.dp)) {
            Text(
                category.title,
                color = textColor,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(6.dp))
            HorizontalDivider(thickness = 1.dp, color = dividerColor)
            // Each rule: its number above its description
            category.rules.forEach { rule ->
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    rule.rule_number,
                    color = statusOnline,
                    style = MaterialTheme.typography.labelLarge
                )
                Text(
                    rule.description,
                    color = secondaryText,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
