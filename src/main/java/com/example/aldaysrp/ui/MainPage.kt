/*
 * Builds the app's main screen: a modal navigation drawer wrapping a scaffold, plus a home screen
 * that polls the server status and shows an update banner. MainPage reads the installed version
 * name once and hands it down to the home screen, where UpdateBanner compares it with the latest
 * published version using isVersionOlder. The drawer and the top bar share one drawer state and
 * one coroutine scope. HomeScreen and UpdateBanner each run their own 15-second polling loop, and
 * each loop stops when its composable leaves the composition.
 */
package com.example.aldaysrp.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.aldaysrp.data.AppVersion
import com.example.aldaysrp.data.ServerStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

// MAIN PAGE COMPOSABLE
@Composable
fun MainPage() {
    // The drawer state and scope created here are passed to both the drawer content and the top
    // bar, so either of them can open or close the same drawer.
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // haal de huidige app-versie één keer op
    val currentVersion = remember {
        // The lookup sits inside remember, so it runs only once for as long as MainPage stays
        // composed. A missing versionName or any exception gives "0.0". isVersionOlder treats
        // "0.0" as older than any version with a nonzero part, so the banner then appears.
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0"
        } catch (e: Exception) {
            "0.0"
        }
    }

    // This state recomposes MainPage whenever the back stack changes. currentRoute stays null
    // until the graph has an entry.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                drawerContainerColor = darkBackground
            ) {
                // The drawer gets the current route, the nav controller, the scope and the drawer
                // state, and is rebuilt with the new route each time currentRoute changes.
                with(MainPageDrawerContent(currentRoute, navController, scope, drawerState)) { invoke() }
            }
        },
        drawerState = drawerState
    ) {
        // The scaffold's padding values go straight to the page content so that it can lay itself
        // out below the top bar.
        Scaffold(
            topBar = {
                TopBarContent(scope, drawerState)()
            },
            containerColor = darkBackground
        ) { paddingValues ->
            MainPageContent(navController, currentVersion)(paddingValues)
        }
    }
}

// DRAWER ITEM
@Composable
fun DrawerTileItem(label: String, isSelected: Boolean, onClick: () -> Unit) {
    // The colour fades between the selected and unselected tile colours instead of switching at
    // once when isSelected flips.
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) selectedTile else drawerTile,
        label = ""
    )
    // Padding comes before clickable in this chain, so the 16dp and 6dp outer margins do not react
    // to taps; only the card area does.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor)
    ) {
        Box(
            modifier = Modifier
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = label,
                color = textColor,
                fontSize = 18.sp,
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}

// UPDATE BANNER
@Composable
fun UpdateBanner(
    navToUpdate: () -> Unit,
    currentVersion: String
) {
    // latestApp stays null until the first load has written to it, and while it is null the banner
    // draws nothing.
    val latestApp = remember { mutableStateOf<AppVersion?>(null) }
    val scope = rememberCoroutineScope()

    // polling
    LaunchedEffect(Unit) {
        // The launch does not suspend the loop. A new background load therefore starts every
        // 15,000 ms, whether or not the previous load has finished.
        while (true) {
            scope.launch(Dispatchers.IO) {
                loadLatestApp(latestApp)
            }
            delay(15000) // 15 seconden (gebruikt delay om de polling te vertragen)
        }
    }

    // The early return leaves the composable empty until a version is known. When latestApp
    // changes, the composable recomposes and passes this point.
    val latest = latestApp.value ?: return
    val latestVersion = latest.version

    // vergelijk versies
    val needsUpdate = isVersionOlder(currentVersion, latestVersion)
    // The card shows only when the installed version is strictly older. An equal or newer version
    // hides it.
    if (needsUpdate) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable { navToUpdate() },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = updateButtonColor)
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Nieuwe update beschikbaar! (v$latestVersion)",
                    color = textColor,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Klik hier om te updaten.",
                    color = textColor,
                    fontSize = 14.sp
                )
            }
        }
    }
}

// HOME SCREEN
@Composable
fun HomeScreen(navToUpdate: () -> Unit, currentVersion: String) {
    // The status card stays hidden until the first poll has finished, whether that poll succeeded
    // or failed.
    val status = remember { mutableStateOf<ServerStatus?>(null) }

    // pollen om de 15 seconden
    LaunchedEffect(Unit) {
        while (true) {
            try {
                // The fetch runs on the IO dispatcher, and the assignment that follows runs back
                // on the effect's own context.
                val newStatus = withContext(Dispatchers.IO) {
                    fetchServerStatus()
                }
                status.value = newStatus
            } catch (e: Exception) {
                // Any failure replaces the previous result with an offline placeholder, so the
                // card then shows "Offline" and "0/0" instead of stale numbers.
                status.value = ServerStatus(false, 0, 0, "FiveM Server")
            }
            // gebruik delay om de polling te vertragen
            delay(15000)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.padding(top = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // update banner (als nodig)
            UpdateBanner(navToUpdate, currentVersion)

            Text(text = "Welkom bij", color = textColor, fontSize = 22.sp)
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = "AldaysRP", color = textColor, fontSize = 34.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(24.dp))

            // status kaart voor de FiveM server
            status.value?.let { serverStatus ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .padding(vertical = 8.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = statusCardBackground)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = serverStatus.serverName,
                            color = statusText,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Label and colour both come from the same online flag, so the text
                            // and its colour always agree.
                            Text(
                                text = "Status: ${if (serverStatus.online) "Online" else "Offline"}",
                                color = if (serverStatus.online) statusOnline else statusOffline,
                                fontSize = 16.sp
                            )
                            Text(
                                text = "Spelers: ${serverStatus.players}/${serverStatus.maxPlayers}",
                                color = textColor,
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Gebruik het menu linksboven om te navigeren.",
                color = secondaryText,
                fontSize = 16.sp
            )
        }
    }
}

// VERSIE VERGELIJKEN
fun isVersionOlder(current: String, latest: String): Boolean {
    // Each dot-separated part becomes an integer, and a part that is not numeric counts as 0. For
    // example, "1.2-beta" becomes [1, 0].
    val curParts = current.split(".").map { it.toIntOrNull() ?: 0 }
    val latParts = latest.split(".").map { it.toIntOrNull() ?: 0 }
    // The shorter list counts as padded with zeros. So "1.2" against "1.2.0" compares equal and
    // gives false, while "1.2" against "1.2.1" reaches 0 < 1 at index 2 and gives true.
    val maxLen = max(curParts.size, latParts.size)
    for (i in 0 until maxLen) {
        val c = curParts.getOrNull(i) ?: 0
        val l = latParts.getOrNull(i) ?: 0
        // The first differing part decides the result. For "1.10" against "1.9", index 1 compares
        // 10 with 9, so the function returns false; this is numeric, not string, ordering.
        if (c < l) return true
        if (c > l) return false
    }
    // All parts are equal, so current is not older.
    return false
}
