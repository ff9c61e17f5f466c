package com.example.aldaysrp.ui

import androidx.compose.ui.graphics.Color

/**
 * Colors are 0xAARRGGBB; each value here has alpha FF, so all are fully opaque. textColor and
 * statusText share one value.
 */
val darkBackground = Color(0xFF12181F)
val drawerTile = Color(0xFF1D2530)
val selectedTile = Color(0xFF2A3748)
val textColor = Color(0xFFECEFF1)
val secondaryText = Color(0xFF90A4AE)
val dividerColor = Color(0xFF37474F)
val statusOnline = Color(0xFF4CAF50)
val statusOffline = Color(0xFFE57373)
val statusCardBackground = Color(0xFF1E1E24)
val statusText = Color(0xFFECEFF1)
val updateButtonColor = Color(0xFF4A5568)
