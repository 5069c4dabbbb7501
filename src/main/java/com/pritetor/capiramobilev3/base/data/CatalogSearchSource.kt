package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the snake_case keys, so the property names never reach the JSON; any
 * field may be null.
 */
data class CatalogSearchSource(

    @SerializedName("display_name")
    var displayName: String? = null,

    @SerializedName("options_param_name")
    var optionsParamName: String? = null,

    @SerializedName("source_parameter")
    var sourceParameter: String? = null,

    @SerializedName("webservice_parameter")
    var webserviceParameter: String? = null
)
