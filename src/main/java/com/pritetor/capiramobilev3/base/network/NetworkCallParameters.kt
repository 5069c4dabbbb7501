/*
 * Immutable snapshot of one HTTP call: URL, status code, request body and response text.
 */
package com.pritetor.capiramobilev3.base.network

data class NetworkCallParameters (
    val wsUrl:String,
    val httpCode: Int,
    val postParams:String,
    val responseString:String
)
