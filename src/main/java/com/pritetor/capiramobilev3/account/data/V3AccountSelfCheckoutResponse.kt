/*
 * Models a self-checkout reply with the same three JSON keys as the account reply, but carrying a
 * self-checkout payload.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3AccountSelfCheckoutResponse (
    @SerializedName("statusCode")
    var statusCode: String?,

    @SerializedName("statusMessage")
    var statusMessage: String?,

    @SerializedName("responseData")
    var responseData: V3AccountSelfCheckoutResponseData?,

)
