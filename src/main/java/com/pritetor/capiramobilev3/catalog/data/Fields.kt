/*
 * Gson-mapped text pair read from JSON keys field and value.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class Fields(

	@field:SerializedName("field")
	var field: String,

	@field:SerializedName("value")
	var value: String
)
