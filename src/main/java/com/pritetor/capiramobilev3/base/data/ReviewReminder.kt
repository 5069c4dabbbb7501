/*
 * Gson-mapped review reminder settings: an integer enabled value and two integer launch intervals.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class ReviewReminder(
		@SerializedName("enabled") var enabled: Int? = null,
		@SerializedName("app_launch_interval") var appLaunchInterval: Int? = null,
		@SerializedName("repeat_launch_interval") var repeatLaunchInterval: Int? = null
)
