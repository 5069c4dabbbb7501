/*
 * A volume's display name and ID, read by Gson from snake_case keys.
 */
package com.pritetor.capiramobilev3.account.data

import com.google.gson.annotations.SerializedName

data class Volume(
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("volume_id") var volumeId: String? = null
)
