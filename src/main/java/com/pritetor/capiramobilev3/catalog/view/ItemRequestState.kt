/*
 * Models the states of an item request as a sealed class with account, pickup-location and volume
 * selection cases.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.account.data.Volume
import com.pritetor.capiramobilev3.base.data.PickupLocations

sealed class ItemRequestState {

    /**
     * Only this case can exist without an account.
     */
    data class AccountSelection(
        val accounts: List<V3PatronAccount>,
        val patronAccount: V3PatronAccount? = null
    ) : ItemRequestState()

    /**
     * pickupLocation is a nullable var here and in VolumeSelection, so it can be set later on the
     * same instance.
     */
    data class LocationSelection(
        val patronAccount: V3PatronAccount,
        var pickupLocation: PickupLocations?

    ) : ItemRequestState()

    data class VolumeSelection(
        val patronAccount: V3PatronAccount,
        var pickupLocation: PickupLocations?,
        val volumes: List<Volume>,
        val selectedVolume: Volume?
    ) : ItemRequestState()
}
