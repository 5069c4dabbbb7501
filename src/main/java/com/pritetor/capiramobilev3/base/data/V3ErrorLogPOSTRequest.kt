/*
 * Models an error-log request that Gson writes under the given names, nesting a parameters object
 * beside the two codes.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class V3ErrorLogPOSTRequest(
    @SerializedName("appcode")
    var appcode: String,
    @SerializedName("libcode")
    var libcode: String,
    @SerializedName("parameters")
    var parameters: V3ErrorLogRequestParameters
)
