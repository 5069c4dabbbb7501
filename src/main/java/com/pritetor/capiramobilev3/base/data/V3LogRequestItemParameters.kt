/*
 * Holds the request_item section of a log entry as Gson-mapped strings, each defaulting to empty.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class V3LogRequestItemParameters(
    @SerializedName("item_id")
    var itemId: String = "",

    @SerializedName("pickup_location")
    var pickupLocation: String = "",

    @SerializedName("volume_id")
    var volumeId: String = ""
)
