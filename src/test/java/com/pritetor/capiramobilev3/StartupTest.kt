package com.pritetor.capiramobilev3

import org.junit.Test

/** Jobs 1 and 2: the bundled config offers two libraries, so the app starts on the library selection. */
class StartupTest : AppTest() {
    @Test
    fun chooseLibraryShowsItsHomeScreen() {
        // The selection screen shows first, and chooseLibrary expects it.
        waitForText("Southbank Public Library")
        chooseLibrary()
        waitForText("New at Northbank")
    }
}
