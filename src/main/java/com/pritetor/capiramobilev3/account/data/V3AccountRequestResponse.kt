/*
 * Models an account reply: statusCode and statusMessage strings plus an AccountResponseData
 * payload, all nullable.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3AccountRequestResponse (

    @SerializedName("statusCode")
    var statusCode: String?,

    @SerializedName("statusMessage")
    var statusMessage: String?,

    @SerializedName("responseData")
    var responseData: AccountResponseData?
    )
