/*
 * Holds a library patron's account record that Gson reads from and writes to JSON, mapping each
 * snake_case key to a camelCase property through @SerializedName. Besides the account fields, it
 * carries app-side values: a formatted expiration date, activity totals, and an API token with its
 * expiry. Every parameter has a default, so Kotlin also emits a no-argument constructor; keys
 * missing from the JSON then keep their defaults.
 */
package com.pritetor.capiramobilev3.model.client

import com.google.gson.annotations.SerializedName

/**
 * Most properties default to null, but password and activeAPIToken default to an empty string, and
 * the totals default to zero. The tokenExpiration default is counted in epoch seconds at the
 * moment of construction: 1,700,000,000,123 ms divided by 1000 gives 1,700,000,000. Being a data
 * class, its equals, hashCode, copy and toString cover every property, the password and token
 * included.
 */
data class PatronAccount(
    @SerializedName("address1") var address1: String? = null,
    @SerializedName("address2") var address2: String? = null,
    @SerializedName("barcode") var barcode: String? = null,
    @SerializedName("password") var password: String = "",
    @SerializedName("record_id") var recordId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("email_address") var emailAddress: String? = null,
    @SerializedName("expiration_date") var expirationDate: String? = null,
    @SerializedName("home_library") var homeLibrary: String? = null,
    @SerializedName("pcode_1") var pCode1: String? = null,
    @SerializedName("pcode_2") var pCode2: String? = null,
    @SerializedName("pcode_3") var pCode3: String? = null,
    @SerializedName("ptype") var pType: String? = null,
    @SerializedName("created_date") var createdDate: String? = null,
    @SerializedName("updated_date") var updatedDate: String? = null,
    @SerializedName("language_preference") var languagePreference: String? = null,
    @SerializedName("notice_preference") var noticePreference: String? = null,
    @SerializedName("telephone1") var telephone1: String? = null,
    @SerializedName("telephone2") var telephone2: String? = null,
    @SerializedName("pickup_library") var pickupLibrary: String? = null,
    @SerializedName("fines_amount") var finesAmount: Double? = null,
    @SerializedName("has_fines") var hasFines: Boolean? = null,
    @SerializedName("is_blocked") var isBlocked: Boolean? = null,
    @SerializedName("is_expired") var isExpired: Boolean? = null,
    @SerializedName("is_linked") var isLinked: Boolean? = null,

    // Custom attribute to show expiration date
    @SerializedName("expirationFormattedDate") var expirationFormattedDate: String? = null,

    // Patron custom data
    @SerializedName("totalCheckouts") var totalCheckouts: Int = 0,
    @SerializedName("totalHolds") var totalHolds: Int = 0,
    @SerializedName("totalOverdues") var totalOverdues: Int = 0,
    @SerializedName("totalRenewals") var totalRenewals: Int = 0,
    @SerializedName("totalFines") var totalFines: Double = 0.00,

    // Patron API token data
    @SerializedName("activeAPIToken") var activeAPIToken: String = "",
    @SerializedName("tokenExpiration") var tokenExpiration: Long = System.currentTimeMillis() / 1000
)
