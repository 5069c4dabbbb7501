/*
 * Request body for carousel items, naming app, library and locale.
 */
package com.pritetor.capiramobilev3.custom.data

import com.google.gson.annotations.SerializedName

/**
 * locale falls back to en_US only when omitted; an explicit null stays null.
 */
data class V3CarouselItemsPOSTRequest(
    @SerializedName("appcode") var appcode:String,
    @SerializedName("libcode") var libcode:String,
    @SerializedName("locale") var locale:String? ="en_US"
)
