/*
 * Gson-mapped text style values: weight and style are read as integers, while size and letter
 * spacing are kept as raw strings.
 */
package com.pritetor.capiramobilev3.ui.theme

import com.google.gson.annotations.SerializedName

data class JSONTextStyle(
    @SerializedName("fontWeight")
    var fontWeight: Int,
    @SerializedName("fontSize")
    var fontSize: String,
    @SerializedName("letterSpacing")
    var letterSpacing: String,
    @SerializedName("fontStyle")
    var fontStyle: Int,
)
