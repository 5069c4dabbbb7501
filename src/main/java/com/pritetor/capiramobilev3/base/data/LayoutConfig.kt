/*
 * Maps the JSON bottom_nav_bar list onto Container entries through Gson.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class LayoutConfig(
    @SerializedName("bottom_nav_bar") var bottomNavBar: List<Container>? = null
)
