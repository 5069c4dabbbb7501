/*
 * Pairs an app code with a library code as one immutable value object.
 */
package com.pritetor.capiramobilev3.base.data

data class V3CoreRequest(
    val appcode: String,
    val libcode: String
)
