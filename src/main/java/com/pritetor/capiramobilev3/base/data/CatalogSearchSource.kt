package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the snake_case keys, so the capitalized property names never reach the JSON; any
 * field may be null.
 */
data class CatalogSearchSource(

    @SerializedName("display_name")
    var DisplayName: String? = null,

    @SerializedName("options_param_name")
    var OptionsParamName: String? = null,

    @SerializedName("source_parameter")
    var SourceParameter: String? = null,

    @SerializedName("webservice_parameter")
    var WebserviceParameter: String? = null
)
