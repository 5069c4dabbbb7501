/*
 * Gson-mapped checkouts reply: a patron string and an item list that defaults to null.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class MyCheckoutsResponseData (
    @SerializedName(value = "patron")
    var patron: String?,
    @SerializedName(value = "items")
    var items: List<V3MyCheckoutsResult> ?=null
)
