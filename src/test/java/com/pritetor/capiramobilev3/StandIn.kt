package com.pritetor.capiramobilev3

import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import stubs.keystore.AndroidKeyStoreProvider
import stubs.server.StandInServer

/**
 * The host's side of a run: the stand-in backend on the port that res/raw/v3config.json names, and the
 * keystore stand-in that EncryptedSharedPreferences needs. Started once per JVM.
 */
object StandIn {
    lateinit var server: StandInServer

    fun start() {
        AndroidKeyStoreProvider.install()
        if (System.getProperty("standin.running") == null) {
            server = StandInServer.start(8443)
            System.setProperty("standin.running", "8443")
        }
    }

    /** Creates the manifest's content provider, as the device does before the app runs (Robolectric doesn't). */
    fun startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.pritetor.capiramobilev3.firebaseinitprovider")
    }
}
