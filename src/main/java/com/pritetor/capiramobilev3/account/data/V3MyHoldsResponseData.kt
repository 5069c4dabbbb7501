/*
 * Holds a patron and its hold items.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Unlike V3MyHoldsRequestResponseData, item elements are declared non-null.
 */
data class V3MyHoldsResponseData(
    @SerializedName("patron")
    var patron: String? = null,
    @SerializedName("items")
    var items: List<V3MyHoldsResult>? = null
)
