/*
 * Renders a navigation drawer's body: a title, then five tiles that each navigate to a fixed route
 * string and then close the drawer. The class holds the current route, nav controller, coroutine
 * scope and drawer state, and its invoke extension must run inside a Column so the spacers, title
 * and tiles stack vertically. A tile is highlighted only when currentRoute equals that tile's
 * route string.
 */
package com.example.aldaysrp.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All four values are vals, so the highlight cannot follow later navigation unless a new instance
 * is built with the new route; a null currentRoute leaves every tile unselected.
 */
class MainPageDrawerContent(
    private val currentRoute: String?,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) {
    /**
     * Because this is an operator extension on ColumnScope, an instance is invoked like a
     * function, for example content(), from inside a Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(Modifier.height(32.dp))

        Text(
            "AldaysRP",
            modifier = Modifier.padding(horizontal = 20.dp),
            color = textColor,
            fontSize = 24.sp
        )

        // Each tile uses launchSingleTop, so tapping the route already on top does not push a
        // duplicate entry. DrawerState.close is a suspend function, so it is launched in scope
        // after navigate is called.
        Spacer(Modifier.height(24.dp))

        // Tile: Home
        DrawerTileItem(
            label = "Home",
            isSelected = currentRoute == "home",
            onClick = {
                navController.navigate("home") { launchSingleTop = true }
                scope.launch { drawerState.close() }
            }
        )

        // Tile: APV
        DrawerTileItem(
            label = "APV",
            isSelected = currentRoute == "apv",
            onClick = {
                navController.navigate("apv") { launchSingleTop = true }
                scope.launch { drawerState.close() }
            }
        )

        // Tile: Announcements
        DrawerTileItem(
            label = "Announcements",
            isSelected = currentRoute == "announcements",
            onClick = {
                navController.navigate("announcements") { launchSingleTop = true }
                scope.launch { drawerState.close() }
            }
        )

        // Tile: Changelog
        DrawerTileItem(
            label = "Changelog",
            isSelected = currentRoute == "changelog",
            onClick = {
                navController.navigate("changelog") { launchSingleTop = true }
                scope.launch { drawerState.close() }
            }
        )

        // Tile: Update
        DrawerTileItem(
            label = "Update",
            isSelected = currentRoute == "update",
            onClick = {
                navController.navigate("update") { launchSingleTop = true }
                scope.launch { drawerState.close() }
            }
        )
    }
}
