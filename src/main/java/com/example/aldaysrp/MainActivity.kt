package com.example.aldaysrp

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.example.aldaysrp.ui.MainPage

/**
 * Hosts the whole Compose UI; MainPage runs inside the theme so every screen inherits it.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Al_Days_RpTheme {
                MainPage()
            }
        }
    }
}
