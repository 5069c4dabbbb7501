/*
 * Gson model pairing custom labels with a list of string values that is empty by default.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class LanguageOptions (
	@SerializedName("labels") var labels : CustomText? = null,
	@SerializedName("values") var values : List<String> = mutableListOf()
)
