/*
 * Gson-mapped record of one library's name, code, image data and Android store link.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is missing.
 */
data class Library(
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("libcode") var libcode: String? = null,
    @SerializedName("image_data") var imageData: String? = null,
    @SerializedName("appstore_link_android") var appstoreLink: String? = null
)
