/*
 * Gson model wrapping the screen-name labels of one account summary entry.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class AccountSummaryItem(
        @SerializedName("screen_name_labels") var screenNameLabels : CustomText? = null
)
