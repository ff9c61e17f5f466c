/*
 * Renders APVScreen as a navigation destination body, passing it the current version string and a
 * callback that navigates to the "update" route.
 */
package com.example.aldaysrp.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class APVRoute(
    private val navController: NavHostController,
    private val currentVersion: String
) :
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Neither the animation scope nor the back stack entry is read here.
        APVScreen({ navController.navigate("update") }, currentVersion)
    }
}
