package com.example.aldaysrp

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Dark Material theme around the whole app, so texts and icons that set no colour of their own
 * read light on the dark background.
 */
@Composable
fun Al_Days_RpTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = darkColorScheme(), content = content)
}
