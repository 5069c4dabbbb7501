/*
 * Holds the account-screen settings that Gson reads from JSON, with each property tied to its
 * snake_case key by @SerializedName. Every property is a nullable var that defaults to null, so a
 * key missing from the payload stays null.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Yes/no switches such as allowModifyHolds are typed Int rather than Boolean, so they keep the
 * number as sent. The manage and settings lists share AccountOptions, while the summary list uses
 * AccountSummaryOption.
 */
data class MyAccount(

    @SerializedName("screen_name_labels")
    var screenNameLabels: CustomText? = null,

    @SerializedName("screen_identifier")
    var screenIdentifier: String? = null,

    @SerializedName("display_account_at_glance")
    var displayAccountAtGlance: Int? = null,

    @SerializedName("display_patron_name")
    var displayPatronName: Int? = null,

    @SerializedName("allow_modify_holds")
    var allowModifyHolds: Int? = null,

    @SerializedName("allow_suspend_holds")
    var allowSuspendHolds: Int? = null,

    @SerializedName("allow_suspend_holds_by_date")
    var allowSuspendHoldsByDate: Int? = null,

    @SerializedName("account_manage_options")
    var accountManageOptions: List<AccountOptions>? = null,

    @SerializedName("account_summary_options")
    var accountSummaryOptions: List<AccountSummaryOption>? = null,

    @SerializedName("account_settings_options")
    var accountSettingOptions: List<AccountOptions>? = null,

    @SerializedName("display_renewals_remaining")
    var displayRenewalsRemaining: Int? = null,

    @SerializedName("disable_selection_holds_pickup_location")
    var disableSelectionHoldsPickupLocation: Int? = null

)
