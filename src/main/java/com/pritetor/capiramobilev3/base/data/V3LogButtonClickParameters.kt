package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Parameters logged for a button press.
 */
data class V3LogButtonClickParameters(
    @SerializedName("button_name") var buttonName: String = "",
    @SerializedName("button_action") var buttonAction: String = "",
    @SerializedName("button_param") var buttonParam: String = ""
)
