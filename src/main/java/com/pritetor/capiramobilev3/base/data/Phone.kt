package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills main from the JSON key "Main"; it stays null when the key is absent.
 */
data class Phone(@SerializedName("Main") var main: String? = null)
