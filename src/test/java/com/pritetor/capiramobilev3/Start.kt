package com.pritetor.capiramobilev3

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/** The start command: launches the app under Robolectric against the stand-in backend (see README). */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        // Set before runClasses so the Robolectric runner built for LaunchApp sees it when it
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        // Exits with 0 only when every test passed and 1 otherwise, after printing each failure's
        // trace.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Shows MainActivity's first screen, prints its texts and writes target/first-screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in's JDK TLS fails on Conscrypt's EC parameters
class LaunchApp {
    /**
     * Runs for each test instance before the rule launches MainActivity, so the Firebase provider
     * already exists when the app starts.
     */
    init {
        StandIn.startProviders()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun firstScreen() {
        // Waits up to 60 seconds until any node carries text, meaning the first screen has drawn
        // something.
        compose.waitUntil(60_000) { texts(compose.onRoot().fetchSemanticsNode()).isNotEmpty() }
        compose.waitForIdle()
        println("First screen:")
        texts(compose.onRoot().fetchSemanticsNode()).forEach { println("  $it") }
        File("target").mkdirs()
        File("target/first-screen.png").outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: target/first-screen.png")
    }

    /**
     * Walks the tree depth-first in pre-order: a node's own Text values come before its
     * children's, so the list keeps screen-tree order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap(::texts)

    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() = StandIn.start()
    }
}
