/*
 * Gson-mapped section holding a display name and a list of Fields.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class Details(

	@field:SerializedName("display_name")
	var displayName: String,

	@field:SerializedName("fields")
	var fields: List<Fields>
)
