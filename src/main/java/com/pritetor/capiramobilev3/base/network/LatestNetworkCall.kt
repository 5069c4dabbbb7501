/*
 * Singleton holding a mutable snapshot of the last recorded HTTP call; each recording overwrites
 * every field.
 */
package com.pritetor.capiramobilev3.base.network

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LatestNetworkCall @Inject constructor() {
    var wsUrl = ""
    var httpCode = 0
    var postParams = ""
    var responseString = ""
}
