/*
 * Pairs a display label with its value, read by Gson from the display_name and data keys.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class BranchEmails (
        @SerializedName("display_name") var displayName: String? = null,
        @SerializedName("data") var data: String? = null
)
