/*
 * Gson fills one holding's shelf, status and colour strings; the property call reads the JSON key
 * call_number.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class Holdings(
	@field:SerializedName("shelf_location")
	var shelfLocation: String,

	@field:SerializedName("call_number")
	var call: String,

	@field:SerializedName("status")
	var status: String,

	@field:SerializedName("highlight_color")
	var highlightColor: String
)
