/*
 * Holds the fields of an account request and lets Gson write each one under the snake_case JSON
 * key named in its @SerializedName, so a Kotlin property can be renamed without changing the JSON.
 */
package com.pritetor.capiramobilev3.model.network

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so callers set only the fields a request needs, by name; under
 * Gson's default settings null fields are left out of the JSON, while the empty strings, the empty
 * modifyItemIds list and offset 0 are still written.
 */
data class AccountRequestParameters(
    @SerializedName("barcode")
    var barcode: String = "",

    @SerializedName("password")
    var password: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("device_id")
    var deviceId: String = "",

    @SerializedName("token")
    var token: String = "",

    @SerializedName("item_id")
    var itemId: String? = null,

    @SerializedName("volume_id")
    var volumeId: String? = null,

    @SerializedName("pickup_location")
    var pickupLocation: String? = null,

    @SerializedName("item_barcode")
    var itemBarcode: String? = null,

    @SerializedName("user_location")
    var userLocation: String? = null,

    @SerializedName("home_library")
    var homeLibrary: String? = null,

    @SerializedName("patron_type")
    var patronType: String? = null,

    @SerializedName("patron_code_1")
    var patronCode1: String? = null,

    @SerializedName("patron_code_2")
    var patronCode2: String? = null,

    @SerializedName("patron_code_3")
    var patronCode3: String? = null,

    @SerializedName("modify_item_ids")
    var modifyItemIds: List<String>? = emptyList(),

    @SerializedName("offset")
    var offset: Int? = 0,
)
