/*
 * Reply body whose success integer stays null if the JSON omits it.
 */
package com.pritetor.capiramobilev3.alerts.data

import com.google.gson.annotations.SerializedName

data class V3AlertsRequestResponseData(
    @SerializedName("success")
    var success: Int? = null
)
