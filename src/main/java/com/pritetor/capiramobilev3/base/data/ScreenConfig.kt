/*
 * Holds the app's per-screen configuration as Gson reads it from JSON, with each property filled
 * from the key in its SerializedName annotation.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a screen missing from the JSON stays null and callers must
 * check each one. Kotlin names can differ from keys: notifications fills alertTopicInformation. So
 * renaming a property is harmless, but editing an annotation string breaks parsing.
 */
data class ScreenConfig(
	@SerializedName("home") var home: Home? = null,
	@SerializedName("library_information") var libraryInformation: LibraryInformation? = null,
	@SerializedName("self_checkout") var selfCheckout: SelfCheckout? = null,
	@SerializedName("account_login") var accountLoginInformation: AccountLoginInformation? = null,
	@SerializedName("digital_card") var digitalCardInformation: DigitalCardInformation? = null,
	@SerializedName("search_catalog") var searchCatalog: CustomScreenConfig? = null,
	@SerializedName("events") var events: CustomScreenConfig? = null,
	@SerializedName("system") var system: ScreenConfigSystem? = null,
	@SerializedName("my_account") var myAccount: MyAccount? = null,
	@SerializedName("checkouts") var checkouts: CustomScreenConfig? = null,
	@SerializedName("holds") var holds: CustomScreenConfig? = null,
	@SerializedName("fines_fees") var finesFees: CustomScreenConfig? = null,
	@SerializedName("reading_history") var readingHistory: CustomScreenConfig? = null,
	@SerializedName("scan_isbn") var scanISBN: CustomScreenConfig? = null,
	@SerializedName("alert_topics") var alertTopics: CustomScreenConfig? = null,
	@SerializedName("notifications") var alertTopicInformation: AlertTopicInformation? = null
)
