/*
 * Holds one alert record as Gson reads it from JSON, with each snake_case key mapped to a
 * camelCase property by its SerializedName annotation.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null;
 * dates and alert types stay raw strings, and flags stay ints.
 */
data class Alerts(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("appcode")
    var appcode: String? = null,

    @SerializedName("libcode")
    var libcode: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("start_date")
    var startDate: String? = null,

    @SerializedName("end_date")
    var endDate: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("alert_types")
    var alertTypes: String? = null,

    @SerializedName("firebase_push_deployed")
    var firebasePushDeployed: Int? = null,

    @SerializedName("created")
    var created: String? = null,

    @SerializedName("disabled")
    var disabled: Int? = null,

    @SerializedName("hash")
    var hash: String? = null
)
