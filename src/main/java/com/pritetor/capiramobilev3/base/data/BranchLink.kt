/*
 * Holds one link entry that Gson fills from snake_case JSON keys; every field stays null when
 * absent.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class BranchLink(

    @SerializedName("display_name")
    var displayName: String? = null,

    @SerializedName("icon_data")
    var iconData: String? = null,

    @SerializedName("url")
    var url: String? = null,

    )
