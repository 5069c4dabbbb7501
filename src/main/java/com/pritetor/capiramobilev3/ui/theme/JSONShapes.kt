/*
 * Gson-mapped corner radii in whole dp, which getShapes turns into rounded Compose shapes.
 */
package com.pritetor.capiramobilev3.ui.theme

import com.google.gson.annotations.SerializedName

data class JSONShapes(
    @SerializedName("small")
    var small: Int,
    @SerializedName("medium")
    var medium: Int,
    @SerializedName("large")
    var large: Int
)
