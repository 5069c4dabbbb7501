/*
 * Gson model that keeps only a screen's labels and identifier, using the same keys as
 * CustomScreen.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data  class CustomScreenConfig (
    @SerializedName("screen_name_labels") var screenNameLabels: CustomText? = null,
    @SerializedName("screen_identifier") var screenIdentifier: String? = null
)
