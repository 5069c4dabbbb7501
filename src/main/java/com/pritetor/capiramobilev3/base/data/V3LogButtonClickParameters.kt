package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Parameters logged for a button press.
 */
data class V3LogButtonClickParameters(
    @SerializedName("button_name") var label: String = "",
    @SerializedName("button_action") var context: String = "",
    @SerializedName("button_param") var href: String = ""
)
