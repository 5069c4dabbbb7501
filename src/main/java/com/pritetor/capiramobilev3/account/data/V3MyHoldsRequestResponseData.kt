/*
 * A Gson-filled payload that pairs an outcome (success as a nullable Int, plus message) with
 * volumes and hold items.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable and may also hold null entries, so readers should check the list and
 * each element.
 */
data class V3MyHoldsRequestResponseData(
    @SerializedName("patron")
    var patron: String? = null,
    @SerializedName("success")
    var success: Int? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("volumes")
    var volumes: List<Volume?>? = null,
    @SerializedName("items")
    var items: List<V3MyHoldsResult?>? = null
)
