package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills lastUpdated from the JSON key "lastUpdated"; it stays null when the key is absent.
 */
data class V3ConfigLastUpdateResponse(
    @SerializedName("lastUpdated") var lastUpdated: Int? = null
)
