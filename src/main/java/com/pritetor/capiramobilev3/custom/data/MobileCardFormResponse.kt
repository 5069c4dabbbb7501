/*
 * Holds the card form reply: form id, submit and error endpoint URLs, and HTML, each nullable when
 * the JSON omits it.
 */
package com.pritetor.capiramobilev3.custom.data

import com.google.gson.annotations.SerializedName

data class MobileCardFormResponse (

    @SerializedName("form_id")
    var formId: String?,

    @SerializedName("submit_endpoint_url")
    var submitEndpointUrl: String?,

    @SerializedName("error_endpoint_url")
    var errorEndpointUrl: String?,

    @SerializedName("html")
    var html: String?


)
