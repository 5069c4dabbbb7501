package com.pritetor.capiramobilev3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pritetor.capiramobilev3.base.config.ConfigState
import org.junit.Test

/** Job 1's error path: a saved config whose api_host does not answer ends the config flow in NetworkError. */
class NetworkErrorTest : AppTest() {
    init {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Port 1 on localhost does not answer, so every backend call from the saved config fails.
        val config = context.resources.openRawResource(R.raw.v3config).reader().readText().replace("localhost:8443", "localhost:1")
        // Written in init, before the rule launches MainActivity, so the app starts from this
        // saved config.
        context.openFileOutput("v3config.json", Context.MODE_PRIVATE).use { it.write(config.toByteArray()) }
    }

    @Test
    fun unreachableBackendIsANetworkError() {
        click("Northbank Public Library")
        click("Continue")
        click("Continue", last = true)
        compose.waitUntil(30_000) { compose.activity.configStateHolder.configState.value == ConfigState.NetworkError }
    }
}
