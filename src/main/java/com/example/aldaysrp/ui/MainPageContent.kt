/*
 * Builds the app's navigation graph inside a box that fills the screen and applies the padding
 * passed in, mapping five route strings to screens and opening on "home".
 */
package com.example.aldaysrp.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

class MainPageContent(private val navController: NavHostController, private val currentVersion: String) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
            NavHost(navController = navController, startDestination = "home") {
                // Each route object is built anew whenever its destination composes, then invoked
                // with the destination's composable scope and its back-stack entry, sharing the
                // same controller and version string.
                composable("home") { HomeRoute(navController, currentVersion)(this, it) }
                composable("apv") { APVRoute(navController, currentVersion)(this, it) }
                composable("announcements") { AnnouncementsRoute(navController, currentVersion)(this, it) }
                composable("changelog") { ChangelogRoute(navController, currentVersion)(this, it) }
                // The update screen gets neither the controller nor the version.
                composable("update") { UpdateDestination() }
            }
        }
    }
}
