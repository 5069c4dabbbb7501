/*
 * Gson model for app-wide settings: an optional review reminder and a missing-library link string.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class GlobalOptions(
	@SerializedName("review_reminder") var reviewReminder : ReviewReminder? = null,
	@SerializedName("missing_library_link") var missingLibraryLink : String? = null
)
