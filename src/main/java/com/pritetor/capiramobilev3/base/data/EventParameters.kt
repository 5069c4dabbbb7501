/*
 * Gson model holding query text and options; options default to an empty list.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class EventParameters (
	@SerializedName("query_text") var queryText : QueryText? = null,
	@SerializedName("options") var options : List<Options> = mutableListOf()
)
