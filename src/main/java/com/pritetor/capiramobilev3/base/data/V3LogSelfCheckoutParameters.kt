/*
 * Holds a self-checkout result whose properties Gson reads and writes under the snake_case keys
 * shown.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class V3LogSelfCheckoutParameters(
    @SerializedName("success")
    var success: Int = 0,
    @SerializedName("item_id")
    var itemId: String = "",
    @SerializedName("home_library")
    var homeLibrary: String = ""
)
