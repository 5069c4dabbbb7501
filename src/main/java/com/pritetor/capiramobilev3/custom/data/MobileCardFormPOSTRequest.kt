/*
 * Carries the appcode and libcode pair sent for a card form request.
 */
package com.pritetor.capiramobilev3.custom.data

data class MobileCardFormPOSTRequest (

    val appcode: String,
    val libcode: String

)
