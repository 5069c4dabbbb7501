/*
 * Gson payload logging an account-add attempt: an Int success flag and the home library.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class V3LogAddAccountParameters(
    @SerializedName("success") var success: Int = 0,
    @SerializedName("home_library") var homeLibrary: String = ""
)
