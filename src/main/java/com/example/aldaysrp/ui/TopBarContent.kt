package com.example.aldaysrp.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.example.aldaysrp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements the composable function type, yet passing an instance itself as the top bar slot
 * fails at run time (the Compose compiler gives it no slot-shaped invoke), so callers invoke it
 * from inside the slot's lambda; the scope must outlive recomposition because drawer opening
 * suspends.
 */
internal class TopBarContent(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBar(colors = TopAppBarDefaults.topAppBarColors(containerColor = darkBackground), title = {
            Text(
                text = "AlDays RolePlay",
                fontWeight = FontWeight.W700,
                style = MaterialTheme.typography.headlineMedium.copy(fontFamily = FontFamily(Font(R.font.chivo)))
            )
        }, navigationIcon = {
            // Opens the navigation drawer
            IconButton(onClick = {
                scope.launch {
                    // open() is a suspend call that animates the drawer, so it must run in a
                    // coroutine rather than in the click callback itself.
                    drawerState.open()
                }
            }) {
                // No content description, so accessibility services announce nothing for this
                // button.
                Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
            }
        })
    }
}
