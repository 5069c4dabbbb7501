/*
 * Holds the Gson-mapped result of a self checkout: an integer success flag, an error message, and
 * details of the checked-out item.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3AccountSelfCheckoutResponseData(
    @SerializedName("success")
    var success: Int? = null,
    @SerializedName("error_message")
    var errorMessage: String? = null,
    @SerializedName("item_information")
    var itemInformation: V3AccountSelfCheckoutItemInformation? = null
)
