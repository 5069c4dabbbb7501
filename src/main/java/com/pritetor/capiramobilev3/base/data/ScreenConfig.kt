package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class ScreenConfig(
	@SerializedName("home") var Home: Home? = null,
	@SerializedName("library_information") var LibraryInformation: LibraryInformation? = null,
	@SerializedName("self_checkout") var SelfCheckout: SelfCheckout? = null,
	@SerializedName("account_login") var accountLoginInformation: AccountLoginInformation? = null,
	@SerializedName("digital_card") var digitalCardInformation: DigitalCardInformation? = null,
	@SerializedName("search_catalog") var SearchCatalog: CustomScreenConfig? = null,
	@SerializedName("events") var Events: CustomScreenConfig? = null,
	@SerializedName("system") var System: ScreenConfigSystem? = null,
	@SerializedName("my_account") var MyAccount: MyAccount? = null,
	@SerializedName("checkouts") var Checkouts: CustomScreenConfig? = null,
	@SerializedName("holds") var Holds: CustomScreenConfig? = null,
	@SerializedName("fines_fees") var FinesFees: CustomScreenConfig? = null,
	@SerializedName("reading_history") var ReadingHistory: CustomScreenConfig? = null,
	@SerializedName("scan_isbn") var ScanISBN: CustomScreenConfig? = null,
	@SerializedName("alert_topics") var AlertTopics: CustomScreenConfig? = null,
	@SerializedName("notifications") var alertTopics: AlertTopicInformation? = null
)
