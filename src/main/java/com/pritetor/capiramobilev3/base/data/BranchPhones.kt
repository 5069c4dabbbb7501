/*
 * Gson fills a display name and a data string from snake_case keys; either may be null.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class BranchPhones(

    @SerializedName("display_name")
    var displayName: String? = null,

    @SerializedName("data")
    var data: String? = null,

    )
