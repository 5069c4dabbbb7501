/*
 * Gson-mapped settings for the digital card screen: labels, a screen identifier, a barcode format,
 * display switches, and card image data.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * The display switches are nullable Ints rather than Booleans, so a key missing from the JSON
 * leaves null.
 */
data class DigitalCardInformation (
	@SerializedName("screen_name_labels") var screenNameLabels : CustomText? = null,
	@SerializedName("screen_identifier") var screenIdentifier : String? = null,
	@SerializedName("barcode_format") var barcodeFormat : String? = null,
	//User details
	@SerializedName("display_patron_name")var displayPatronName : Int? = null,
	@SerializedName("display_barcode_number") var displayBarcodeNumber : Int? = null,
	@SerializedName("display_patron_expiration") var displayPatronExpiration : Int? = null,
	//Library card image
	@SerializedName("display_card_image") var displayCardImage : Int? = null,
	@SerializedName("card_image_data") var cardImageData : String?= null,
)
