/*
 * Gathers one library's configuration parsed from JSON: style, layout, screen setup, custom
 * screens, banner image and phone details.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * customScreens falls back to an empty list when its key is missing, while every other field stays
 * null.
 */
data class LibraryConfiguration(

    @SerializedName("libcode") var libCode: String? = null,
    @SerializedName("banner_image_base64") var bannerImageBase64: String? = null,

    @SerializedName("style_config") var styleConfig: StyleConfig? = null,
    @SerializedName("layout_config") var layoutConfig: LayoutConfig? = null,
    @SerializedName("screen_config") var screenConfig: ScreenConfig? = null,
    @SerializedName("custom_screens") var customScreens: List<CustomScreen> = arrayListOf(),

    @SerializedName("phone") var phone: Phone? = null
)
