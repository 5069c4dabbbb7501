package com.pritetor.capiramobilev3

import com.google.firebase.provider.FirebaseInitProvider
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.keystore.AndroidKeyStoreProvider
import stubs.server.StandInServer

/**
 * The host's side of a run: the stand-in backend on the port that res/raw/v3config.json names, and the
 * keystore stand-in that EncryptedSharedPreferences needs. Started once per JVM.
 */
object StandIn {
    lateinit var server: StandInServer

    fun start() {
        // Installed before anything opens EncryptedSharedPreferences, which needs the
        // AndroidKeyStore provider.
        AndroidKeyStoreProvider.install()
        // System properties are shared by every Robolectric sandbox, while each sandbox gets its
        // own StandIn. getOrPut therefore starts the server once per JVM.
        server = System.getProperties().getOrPut("standin.server") { StandInServer.start(8443) } as StandInServer
    }

    /** Creates the manifest's content provider, as the device does before the app runs (Robolectric doesn't). */
    fun startProviders() {
        // The authority has to match the manifest's entry for the provider.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.pritetor.capiramobilev3.firebaseinitprovider")
    }
}

/** Robolectric's runner with the stand-in (and the gson of its answers) kept out of the sandboxes, so all share one server. */
class StandInTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Classes in these packages load outside the sandboxes, so the server and its JsonObjects are
     * the same instances in every test.
     */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server").doNotAcquirePackage("com.google.gson").build()
}
