/*
 * Gson-mapped query input description: an input type string plus nested label and placeholder
 * objects.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class QueryText(
		@SerializedName("input_type") var inputType: String? = null,
		@SerializedName("labels") var labels: CustomText? = null,
		@SerializedName("placeholder") var placeholder: Placeholder? = null
)
