/*
 * A Gson model of self-checkout settings: a notice display flag and text, screen labels and
 * identifier, an RFID flag and the accepted barcode scan formats.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * The display_notice and is_rfid flags are held as nullable Int values, not Boolean.
 */
data class SelfCheckout (
    @SerializedName("display_notice")
    var displayNotice: Int? = null,
    @SerializedName("notice_text")
    var noticeText: CustomText? = null,
    @SerializedName("screen_name_labels")
    var screenNameLabels: CustomText? = null,
    @SerializedName("screen_identifier")
    var screenIdentifier: String? = null,
    @SerializedName("is_rfid")
    var isRFID: Int? = null,
    @SerializedName("barcode_scan_formats")
    var barcodeScanFormats: List<String>? = null
)
