/*
 * Gson model of home screen switches for the carousels and the search bar; each is a nullable Int
 * that stays null when its key is absent.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class Home (
	@SerializedName("display_carousel") var displayCarousel : Int? = null,
	@SerializedName("display_more_carousels") var displayMoreCarousels : Int? = null,
	@SerializedName("display_search_bar") var displaySearchBar : Int? = null
)
