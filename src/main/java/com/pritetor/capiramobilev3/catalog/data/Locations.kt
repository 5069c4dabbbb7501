/*
 * Gson-mapped location with a name, a count kept as text, and its nested Holdings.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class Locations(
	@field:SerializedName("name")
	var name: String,

	@field:SerializedName("holdings_count")
	var holdingsCount: String,

	@field:SerializedName("holdings")
	var holdings: List<Holdings>
)
