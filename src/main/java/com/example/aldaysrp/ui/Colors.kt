package com.example.aldaysrp.ui

import androidx.compose.ui.graphics.Color

/**
 * Colors are 0xAARRGGBB; each value here has alpha FF, so all are fully opaque. TextColor and
 * StatusText share one value.
 */
val DarkBackground = Color(0xFF12181F)
val DrawerTile = Color(0xFF1D2530)
val SelectedTile = Color(0xFF2A3748)
val TextColor = Color(0xFFECEFF1)
val SecondaryText = Color(0xFF90A4AE)
val DividerColor = Color(0xFF37474F)
val StatusOnline = Color(0xFF4CAF50)
val StatusOffline = Color(0xFFE57373)
val StatusCardBackground = Color(0xFF1E1E24)
val StatusText = Color(0xFFECEFF1)
val UpdateButtonColor = Color(0xFF4A5568)
