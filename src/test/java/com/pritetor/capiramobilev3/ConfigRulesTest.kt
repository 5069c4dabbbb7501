/*
 * Robolectric tests for the config rules. They cover when ConfigStateHolder asks for a download
 * after a last-updated reply, and which libcode it takes from the saved library and the config.
 * They check how it handles a broken or missing config body, and that V3NetworkCore records a
 * malformed reply's status and text. They also check how isValidURL adds a scheme. Within a test,
 * each new holder reads the same SharedPreferenceFunctions, so a library saved earlier is seen by
 * holders built later.
 */
package com.pritetor.capiramobilev3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pritetor.capiramobilev3.base.config.ConfigState
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.ContextFunctions
import com.pritetor.capiramobilev3.base.data.Library
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3ConfigLastUpdateResponse
import com.pritetor.capiramobilev3.base.data.V3CoreRequest
import com.pritetor.capiramobilev3.base.data.isValidURL
import com.pritetor.capiramobilev3.base.network.V3NetworkCore
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import retrofit2.Response
import stubs.keystore.AndroidKeyStoreProvider

/** The rules jobs 1, 2 and 31 rest on: config staleness, libcode choice, config bodies, malformed replies, URL correction. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // as AppTest: a JVM has to keep one Conscrypt mode for the stand-in
class ConfigRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var prefs: SharedPreferenceFunctions

    /**
     * Runs before each test. prefs is built here, after the keystore provider is installed, rather
     * than where it is declared.
     */
    @Before
    fun keystore() {
        AndroidKeyStoreProvider.install()
        prefs = SharedPreferenceFunctions(context)
    }

    private fun holder() = ConfigStateHolder(ContextFunctions(context), prefs)

    /**
     * Feeds the holder a last-updated reply and reports whether it called its download callback.
     * The callback only sets a flag, so nothing is fetched.
     */
    private fun downloads(holder: ConfigStateHolder, lastUpdated: Int?, force: Boolean = false): Boolean {
        var downloaded = false
        holder.handleConfigLastUpdated(V3ConfigLastUpdateResponse(lastUpdated), force) { downloaded = true }
        return downloaded
    }

    @Test
    fun configIsDownloadedWhenNewerForcedOrForAnotherLibrary() {
        val holder = holder()
        val bundled = holder.config.lastUpdated
        // In order: the same timestamp and a null timestamp do not trigger a download, while a
        // newer timestamp (bundled + 1) or force = true does.
        assertEquals(listOf(false, false, true, true),
            listOf(downloads(holder, bundled), downloads(holder, null), downloads(holder, bundled + 1), downloads(holder, bundled, force = true)))
        assertEquals(ConfigState.DisplayFullyLoadedScreen, holder.configState.value)
        prefs.saveSelectedLibrary(Library("Southbank Public Library", "SOUTHBANK"))
        // Once another library is saved and set on a fresh holder, even the unchanged timestamp
        // leads to a download.
        assertEquals(true, downloads(holder().apply { setSelectedLibrary() }, bundled))
    }

    @Test
    fun libcodeIsTheSavedLibraryWhileTheConfigStillOffersIt() {
        assertEquals("NORTHBANK", holder().libcode)
        prefs.saveSelectedLibrary(Library("Southbank Public Library", "SOUTHBANK"))
        val holder = holder()
        assertEquals("SOUTHBANK", holder.libcode)
        // Renaming NORTHBANK to EASTBANK gives a config without the default libcode. The saved
        // SOUTHBANK still wins. After an empty libcode is saved, the holder takes EASTBANK from
        // the config.
        val config = ContextFunctions(context).getJSONConfig().replace("NORTHBANK", "EASTBANK")
        holder.setConfigFromJSON(config)
        assertEquals("SOUTHBANK", holder.libcode)
        prefs.saveSelectedLibrary(Library("Unnamed", ""))
        holder.setConfigFromJSON(config)
        assertEquals("EASTBANK", holder.libcode)
    }

    @Test
    fun invalidConfigBodyKeepsTheOldConfigAndNoBodyIsANetworkError() {
        val holder = holder()
        var restarted = false
        // A cut-off JSON body leaves the old config (appcode TWORIVERS) in place, skips the
        // restart callback and keeps the state fully loaded.
        holder.handleConfigString(Response.success("{\"appcode\": ".toResponseBody())) { restarted = true }
        assertEquals(listOf("TWORIVERS", false, ConfigState.DisplayFullyLoadedScreen), listOf(holder.config.appCode, restarted, holder.configState.value))
        holder.handleConfigString(Response.error(500, "".toResponseBody())) { restarted = true }
        assertEquals(ConfigState.NetworkError, holder.configState.value)
        // A valid body replaces the config and calls the restart callback. The fresh holder on the
        // next line also reads OTHER, so the new config is stored where later holders load it.
        holder.handleConfigString(Response.success("{\"appcode\": \"OTHER\", \"last_updated\": 2}".toResponseBody())) { restarted = true }
        assertEquals(listOf("OTHER", true), listOf(holder.config.appCode, restarted))
        assertEquals("OTHER", holder().config.appCode)
    }

    @Test
    fun malformedJsonReplyIsKeptForTheErrorLog() {
        // Port 0 lets the OS choose a free port. The handler answers every path with status 200
        // and truncated JSON; a length of 0 sends the body chunked.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { x ->
            x.responseHeaders.set("Content-Type", "application/json; charset=UTF-8")
            x.sendResponseHeaders(200, 0)
            x.responseBody.use { it.write("{\"lastUpdated\": ".toByteArray()) }
        }
        server.start()
        try {
            val core = V3NetworkCore()
            // Parsing the reply is expected to fail, so runCatching absorbs the exception. The
            // assertion checks that the core kept the status code and raw text anyway.
            runCatching { runBlocking { core.getRetrofitInterface("http://localhost:${server.address.port}/", false).retrieveV3ConfigLastUpdated(V3CoreRequest("TWORIVERS", "NORTHBANK")) } }
            assertEquals(200 to "{\"lastUpdated\": ", core.networkCallParameters.httpCode to core.networkCallParameters.responseString)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun urlsWithoutASchemeGetHttps() {
        assertEquals(Pair(true, "https://www.example.org"), "example.org".isValidURL())
        assertEquals(Pair(true, "https://www.example.org"), "www.example.org".isValidURL())
        assertEquals(Pair(true, "http://example.org"), "http://example.org".isValidURL())
        assertEquals(false, "https:example.org".isValidURL().first)
    }
}
