/*
 * Holds a library patron's account as named JSON fields and turns it into a request object for
 * account calls. The field annotations map each property to its JSON key, so the class can be read
 * from or written to a response body. The conversion method takes the patron's own barcode,
 * password and name. It adds the caller's app, library, device and per-call values and returns a
 * V3AccountPOSTRequest that wraps a V3AccountPOSTRequestParameters.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

/**
 * Patron types and codes come in two forms: nullable snake_case fields (pcode_1, ptype) and
 * non-null camelCase fields (pCode1, pType) that default to "", and the conversion reads neither.
 * Counters and totals default to zero, so an account built without them reports no checkouts,
 * holds or fines. tokenExpiration defaults to whole epoch seconds when the object is created,
 * because integer division drops the milliseconds: 5,250 ms becomes 5. In toV3AccountRequest, a
 * null barcode or name becomes "", while a null offset, item barcode or record list passes through
 * as null.
 */
data class V3PatronAccount(
    @SerializedName("address1")
    var address1: String? = null,
    @SerializedName("address2")
    var address2: String? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("password")
    var password: String = "",
    @SerializedName("record_id")
    var recordId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("email_address")
    var emailAddress: String? = null,
    @SerializedName("expiration_date")
    var expirationDate: String? = null,
    @SerializedName("home_library")
    var homeLibrary: String? = null,
    @SerializedName("pcode_1")
    var pcode1: String? = null,
    @SerializedName("pcode_2")
    var pcode2: String? = null,
    @SerializedName("pcode_3")
    var pcode3: String? = null,
    @SerializedName("ptype")
    var ptype: String? = null,
    @SerializedName("created_date")
    var createdDate: String? = null,
    @SerializedName("updated_date")
    var updatedDate: String? = null,
    @SerializedName("language_preference")
    var languagePreference: String? = null,
    @SerializedName("notice_preference")
    var noticePreference: String? = null,
    @SerializedName("telephone1")
    var telephone1: String? = null,
    @SerializedName("telephone2")
    var telephone2: String? = null,
    @SerializedName("pickup_library")
    var pickupLibrary: String? = null,
    @SerializedName("fines_amount")
    var finesAmount: Double? = null,
    @SerializedName("has_fines")
    var hasFines: Boolean? = null,
    @SerializedName("is_blocked")
    var isBlocked: Boolean? = null,
    @SerializedName("is_expired")
    var isExpired: Boolean? = null,
    @SerializedName("is_linked")
    var isLinked: Boolean? = null,
    @SerializedName("expirationFormattedDate")
    var expirationFormattedDate: String? = null,
    @SerializedName("pCode1")
    var pCode1: String = "",
    @SerializedName("pCode2")
    var pCode2: String = "",
    @SerializedName("pCode3")
    var pCode3: String = "",
    @SerializedName("pType")
    var pType: String = "",
    @SerializedName("totalCheckouts")
    var totalCheckouts: Int = 0,
    @SerializedName("totalHolds")
    var totalHolds: Int = 0,
    @SerializedName("totalOverdues")
    var totalOverdues: Int = 0,
    @SerializedName("totalRenewals")
    var totalRenewals: Int = 0,
    @SerializedName("totalFines")
    var totalFines: Double = 0.0,
    @SerializedName("activeAPIToken")
    var activeAPIToken: String = "",
    @SerializedName("tokenExpiration")
    var tokenExpiration: Long = System.currentTimeMillis() / 1000L,
) {

    // Converts this V3PatronAccount to a V3AccountPOSTRequest
    fun toV3AccountRequest(appcode: String, libcode: String, deviceId: String, token : String = "", recordIds : List<String>? = null, pickupLocationNumber : String = "", offset : Int? = null, barcodeData : String? = null): V3AccountPOSTRequest {

        // Create the V3AccountPOSTRequestParameters instance using the barcode, password and name
        val parameters = V3AccountPOSTRequestParameters(
            barcode = barcode ?: "",
            password = this.password,
            name = this.name ?: "",
            deviceId = deviceId,
            token = token,
            pickupLocation = pickupLocationNumber,
            itemBarcode = barcodeData,
            modifyItemIds = recordIds,
            offset = offset

        )

        // Return the V3AccountPOSTRequest instance
        return V3AccountPOSTRequest(
            appcode = appcode,
            libcode = libcode,
            parameters = parameters
        )
    }
}
