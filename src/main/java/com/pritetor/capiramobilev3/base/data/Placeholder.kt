/*
 * Placeholder text with default, en and es variants, read by Gson.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null.
 */
data class Placeholder(
        @SerializedName("default") var default: String? = null,
        @SerializedName("en") var en: String? = null,
        @SerializedName("es") var es: String? = null
)
