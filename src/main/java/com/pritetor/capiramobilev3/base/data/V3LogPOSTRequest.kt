/*
 * Wraps log parameters with the appcode and libcode for a POST body.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so callers must supply all three.
 */
data class V3LogPOSTRequest(
    @SerializedName("appcode")
    var appcode: String,
    @SerializedName("libcode")
    var libcode: String,
    @SerializedName("parameters")
    var parameters: V3LogRequestParameters
)
