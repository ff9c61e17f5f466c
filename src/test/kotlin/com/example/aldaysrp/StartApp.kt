package com.example.aldaysrp

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (see README), not a test: launches MainActivity through the manifest's launcher
 * intent inside Robolectric, lets it run a few seconds, optionally opens the drawer tile named by
 * -Dopen=..., prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun run(seconds: Int) = repeat(seconds * 10) {
        compose.waitForIdle()
        Thread.sleep(100)
    }

    @Test
    fun start() {
        val scenario = launchApp()
        run(3)
        System.getProperty("open")?.let {
            compose.openFromDrawer(it)
            run(3)
        }
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .filter { it.boundsInRoot.right > 0 } // the closed drawer lies left of the screen
            .forEach { println("screen: " + it.config[SemanticsProperties.Text].joinToString()) }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screen: target/screen.png")
    }
}
