/*
 * Gson-mapped link: a name plus its href string from JSON.
 */
package com.pritetor.capiramobilev3.catalog.data

import com.google.gson.annotations.SerializedName

data class Links(
	@field:SerializedName("name")
	var name: String,

	@field:SerializedName("href")
	var href: String
)
