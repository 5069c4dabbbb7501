/*
 * A Gson model of selector arguments: a type, a value, and destination, subject, message and
 * prefix text, all optional strings.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * name has no SerializedName, so Gson uses the property name itself.
 */
data class SelectorArguments (
    val name: String? = null,
    @SerializedName("type")
var type: String? = null,
    @SerializedName("value")
var value: String? = null,
    @SerializedName("destination")
var destination: String? = null,
    @SerializedName("subject")
var subject: String? = null,
    @SerializedName("message")
var message: String? = null,
    @SerializedName("prefix")
var prefix: String? = null
)
