/*
 * Holds one fine or fee entry read by Gson, which maps each snake_case JSON key onto its Kotlin
 * property through @SerializedName.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so a missing JSON key leaves null and
 * even the amount stays text; callers must null-check and parse it themselves.
 */
data class FinesFeesResult (
    @SerializedName(value = "date_applied")
    var dateApplied: String ?=null,
    @SerializedName(value = "fine_amount")
    var fineAmount: String ?=null,
    @SerializedName(value = "fine_description")
    var fineDescription: String ?=null,
    @SerializedName(value = "source")
    var source: String ?=null,
    @SerializedName(value = "title")
    var title: String ?=null,
    @SerializedName(value = "author")
    var author: String ?=null,
    @SerializedName(value = "record_id")
    var recordId: String ?=null,
    @SerializedName(value = "publisher")
    var publisher: String ?=null,
    @SerializedName(value = "material")
    var material: String ?=null,
    @SerializedName(value = "cover_image")
    var coverImage: String ?=null
)
