/*
 * Holds a screen's labels, identifier and display settings as read from JSON.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * The display settings are nullable Int values rather than Boolean, so a missing key reads as null
 * instead of false.
 */
data class LibraryInformation(
    @SerializedName("screen_name_labels") var screenNameLabels: CustomText? = null,
    @SerializedName("screen_identifier") var screenIdentifier: String? = null,
    @SerializedName("display_map") var displayMap: Int? = null,
    @SerializedName("display_search_bar") var displaySearchBar: Int? = null,
    @SerializedName("display_sort_closest") var displaySortClosest: Int? = null,
    @SerializedName("display_times_24hr_format") var display24HourFormat: Int? = null
)
