/*
 * Describes one self-checkout item by its title, due date and barcode, each a nullable string
 * defaulting to null.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class V3AccountSelfCheckoutItemInformation(
    @SerializedName("title")
    var title : String? = null,

    @SerializedName("due_date")
    var dueDate : String? = null,

    @SerializedName("barcode")
    var barcode : String? = null

)
