package com.pritetor.capiramobilev3.base.utility

import com.pritetor.capiramobilev3.base.network.LatestNetworkCall
import com.pritetor.capiramobilev3.di.repository.UtilitiesRepository
import javax.inject.Inject

/**
 * Reports an error to the backend together with the last call NetworkParametersInterceptor
 * recorded.
 */
class AppLogger @Inject constructor(
    private val latestNetworkCall: LatestNetworkCall,
    private val utilitiesRepository: UtilitiesRepository
) {
    /**
     * The fields are read from latestNetworkCall when this runs, so they describe the last
     * recorded call, not necessarily the one behind this error.
     */
    suspend fun logError(errorStack: String?, isHighPriority: Boolean = false) = with(latestNetworkCall) {
        utilitiesRepository.logError(httpCode, wsUrl, postParams, responseString, errorStack, isHighPriority)
    }
}
