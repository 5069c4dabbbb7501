/*
 * Holds a required open flag with two optional open/close time pairs, a next-open time and a
 * message.
 */
package com.pritetor.capiramobilev3.base.data

data class OpenCloseStatus(
    val isOpen: Boolean,
    val nextOpenTime: String? = null,
    val openTime: String? = null,
    val closeTime: String? = null,
    val openTimeSecondary: String? = null,
    val closeTimeSecondary: String? = null,
    val message: String? = null
)
