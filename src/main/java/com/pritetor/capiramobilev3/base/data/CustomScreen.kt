/*
 * Gson model for one screen entry in the config JSON, where each property maps to the snake_case
 * key in its SerializedName. Keys missing from the JSON keep the defaults shown.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class CustomScreen(
    @SerializedName("id") var id: String? = null,
    @SerializedName("screen_name_labels") var screenNameLabels: CustomText? = null,
    @SerializedName("screen_identifier") var screenIdentifier: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("is_first_screen") var isFirstScreen: Int? = null,
    @SerializedName("row_count") var rowCount: Int? = null,
    @SerializedName("is_grid") var isGrid: Int? = null,
    @SerializedName("containers") var containers: List<Container> = ArrayList(),
    @SerializedName("override_text_color") var overrideTextColor: String? = null,
    @SerializedName("override_background_color") var overrideBackgroundColor: String? = null,
)
