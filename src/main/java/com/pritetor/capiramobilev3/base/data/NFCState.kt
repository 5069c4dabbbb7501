/*
 * A closed set of NFC self-checkout states, so a when over NFCState needs no else branch.
 */
package com.pritetor.capiramobilev3.base.data

sealed class NFCState {
    object InitializeRFIDSelfCheckout : NFCState()
    object NoNFCCapability : NFCState()
    object SelfCheckoutNFCEnabled : NFCState()
    object SelfCheckoutNFCDisabled : NFCState()
}
