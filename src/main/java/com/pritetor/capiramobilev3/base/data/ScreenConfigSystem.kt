/*
 * Holds system-wide settings read from the system entry of the screen configuration JSON, each
 * left null when its key is absent.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class ScreenConfigSystem(
	@SerializedName("worldcat_registry_id") var worldcatRegistryId: String? = null,
	@SerializedName("firebase_disable_analytics_reporting") var firebaseDisableAnalyticsReporting: Int? = null,
	@SerializedName("system_currency_code") var systemCurrencyCode: String? = null
)
