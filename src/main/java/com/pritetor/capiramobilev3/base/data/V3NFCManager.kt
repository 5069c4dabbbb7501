/*
 * Decides whether RFID self-checkout can go ahead from the device's NFC hardware and NFC switch,
 * and drives the UI through MainViewModel's nfcState. Building the manager registers an observer.
 * startNFCFlow or refreshNFCStatus then sets a state, and the observer answers with a dialog,
 * navigation to the checkout screen, or a prompt that opens wireless settings through the supplied
 * launcher. The view model holds the shared state, including the flag that decides whether the
 * disabled prompt appears.
 */
package com.pritetor.capiramobilev3.base.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.pritetor.capiramobilev3.MainViewModel

private val debug = V3Logger("V3NFCManager")

data class V3NFCManager(
    val context: Context,
    val mainViewModel: MainViewModel,
    val nfcSettingsContract: ActivityResultLauncher<Intent>,
    ) {

    // Runs during construction, so context must already be a LifecycleOwner or the cast in
    // nfcStateObserver throws.
    init {
        nfcStateObserver()
    }

    private fun nfcStateObserver() {
        val function = debug.Function("nfcStateObserver")

        // Observed for the activity's lifetime, so a recreated activity's manager does not leave
        // the old observer behind.
        mainViewModel.nfcState.observe(context as LifecycleOwner) { nfcState ->
            when (nfcState) {
                is NFCState.InitializeRFIDSelfCheckout -> {

                    function.logState("NFCState.InitializeRFIDSelfCheckout")


                    // This state only starts the check; startNFCFlow replaces it with one of the
                    // other three states.
                    startNFCFlow()
                }

                is NFCState.NoNFCCapability -> {
                    function.logState("NFCState.NoNFCCapability")

                    mainViewModel.showNoNFCCapabilityDialog()
                }

                is NFCState.SelfCheckoutNFCEnabled -> {
                    Log.i("NFC Enabled", "NFC is enabled on the device.")

                    mainViewModel.dismissDialog()
                    mainViewModel.navigateToRFIDSelfCheckoutScreen()
                }

                is NFCState.SelfCheckoutNFCDisabled -> {
                    function.logState("NFCState.SelfCheckoutNFCDisabled")
                    // startNFCFlow sets this flag to whether NFC is off, while refreshNFCStatus
                    // leaves it unchanged.
                    if (mainViewModel.shouldDisplayNFCDisabledDialog) {
                        mainViewModel.showNFCNotEnabledDialog() {
                            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                            nfcSettingsContract.launch(intent)
                        }
                    }
                }
            }
        }
    }

    internal fun startNFCFlow() {
        val function = debug.Function("startNFCFlow")

        // Hardware support is checked first; without it the enabled check is skipped and
        // NoNFCCapability is set instead.
        if (hasNFCCapability()) {
            function.logState("hasNFCCapability")
            mainViewModel.setNFCState(if (nfcEnabled()) NFCState.SelfCheckoutNFCEnabled else NFCState.SelfCheckoutNFCDisabled)
            mainViewModel.shouldDisplayNFCDisabledDialog = !nfcEnabled()
        } else {
            function.logState("NFCState.NoNFCCapability")
            mainViewModel.setNFCState(NFCState.NoNFCCapability)
        }
    }

    private fun hasNFCCapability(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
    }

    private fun nfcEnabled(): Boolean {
        val systemService = context.getSystemService(Context.NFC_SERVICE)
        // A null adapter counts as disabled in the return below, not as an error.
        val nfcAdapter = (systemService as NfcManager).defaultAdapter

        return nfcAdapter != null && nfcAdapter.isEnabled
    }

    // Checks only the enabled switch and skips the capability check, so it fits a device already
    // known to have NFC.
    fun refreshNFCStatus() {
        mainViewModel.setNFCState(if (nfcEnabled()) NFCState.SelfCheckoutNFCEnabled else NFCState.SelfCheckoutNFCDisabled)
    }
}
