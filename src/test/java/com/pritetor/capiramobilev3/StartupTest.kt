package com.pritetor.capiramobilev3

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 1 and 2: the bundled config offers two libraries, so the first screen is the library selection. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartupTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsLibrarySelection() {
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Northbank Public Library").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Southbank Public Library").assertExists()
        compose.onNodeWithText("Please select your library").assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() = StandIn.start()
    }
}
