/*
 * Gson model pairing a display label with a selector type and its arguments; absent keys stay
 * null.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class AccountOptions(
    @SerializedName("display_label") var displayLabel : String? = null,
    @SerializedName("selector_type") var selectorType : String? = null,
    @SerializedName("selector_arguments") var selectorArguments : SelectorArguments? = null
)
