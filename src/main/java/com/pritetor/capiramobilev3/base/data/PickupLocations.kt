/*
 * Gson-mapped pickup location; every field stays null when its JSON key is absent.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * JSON key forced_barcode_prefixes fills forceBarcodePrefixes.
 */
data class PickupLocations(
        @SerializedName("name") var name: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("enabled") var enabled: Int? = null,
        @SerializedName("forced_barcode_prefixes") var forceBarcodePrefixes: String? = null
)
