/*
 * Gson model for an account response: the patron, an integer success flag and a message.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class AccountResponseData(
    @SerializedName("patron")
    var patron: V3PatronAccount? = null,
    @SerializedName("success")
    var success:Int?=null,
    @SerializedName("message")
    var message:String?=null
)
