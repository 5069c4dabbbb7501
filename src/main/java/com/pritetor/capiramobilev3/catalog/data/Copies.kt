/*
 * Gson-mapped group of copies: a display name and its list of Locations.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class Copies(

	@field:SerializedName("display_name")
	var displayName: String,

	@field:SerializedName("locations")
	var locations: List<Locations>
)
