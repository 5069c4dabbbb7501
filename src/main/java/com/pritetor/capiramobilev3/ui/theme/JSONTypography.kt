package com.pritetor.capiramobilev3.ui.theme

import com.google.gson.annotations.SerializedName

/**
 * One JSONTextStyle per Material typography slot; getTypography turns it into a Typography.
 */
data class JSONTypography(
    @SerializedName("h1") var h1: JSONTextStyle,
    @SerializedName("h2") var h2: JSONTextStyle,
    @SerializedName("h3") var h3: JSONTextStyle,
    @SerializedName("h4") var h4: JSONTextStyle,
    @SerializedName("h5") var h5: JSONTextStyle,
    @SerializedName("h6") var h6: JSONTextStyle,
    @SerializedName("subtitle1") var subtitle1: JSONTextStyle,
    @SerializedName("subtitle2") var subtitle2: JSONTextStyle,
    @SerializedName("body1") var body1: JSONTextStyle,
    @SerializedName("body2") var body2: JSONTextStyle,
    @SerializedName("button") var button: JSONTextStyle,
    @SerializedName("caption") var caption: JSONTextStyle,
    @SerializedName("overline") var overline: JSONTextStyle,
)
