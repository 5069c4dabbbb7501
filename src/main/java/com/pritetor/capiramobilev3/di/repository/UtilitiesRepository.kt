/*
 * Builds an error log entry from the caller's HTTP details plus app codes and device info read
 * from the injected state holders at call time, then posts it through UtilitiesAPI. No exception
 * is caught, so a failing request reaches the caller of logError.
 */
package com.pritetor.capiramobilev3.di.repository

import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.V3ErrorLogPOSTRequest
import com.pritetor.capiramobilev3.base.data.V3ErrorLogRequestParameters
import com.pritetor.capiramobilev3.di.network.UtilitiesAPI
import javax.inject.Inject

/**
 * Repository that sends error log entries to the remote utilities API.
 */
class UtilitiesRepository @Inject constructor(private val utilitiesAPI: UtilitiesAPI, private val configStateHolder: ConfigStateHolder, private val deviceInfoStateHolder: DeviceInfoStateHolder) {

    suspend fun logError(
        httpStatusCode: Int?,
        wsUrl: String?,
        postParams: String?,
        response: String?,
        errorStack: String?,
        isHighPriority: Boolean
    ) {
        val appcode = configStateHolder.appcode
        val libcode = configStateHolder.libcode

        val deviceID = deviceInfoStateHolder.deviceInfo.deviceID
        val deviceName = deviceInfoStateHolder.deviceInfo.deviceName
        val deviceModel = deviceInfoStateHolder.deviceInfo.deviceModel
        val deviceOS = deviceInfoStateHolder.deviceInfo.deviceOS
        val deviceOSVersion = deviceInfoStateHolder.deviceInfo.deviceOSVersion
        val deviceAppVersion = deviceInfoStateHolder.deviceInfo.deviceAppVersion

        // A null status code becomes 0 and the null text fields become empty strings, so none of
        // them reach the request as null.
        val statusCode = if(httpStatusCode == null) 0 else httpStatusCode

        val responseText = if(response == null) "" else response


        // The constant 0 and the priority flag, 1 if isHighPriority else 0, fill the last two
        // positional arguments, whose order must match the constructor's.
        val parameters = V3ErrorLogRequestParameters( deviceID, deviceName, deviceModel, deviceOS,  deviceOSVersion,  deviceAppVersion,  statusCode,  wsUrl.orEmpty(),  postParams.orEmpty(),  responseText,  errorStack.orEmpty(), 0, if (isHighPriority) 1 else 0)

        utilitiesAPI.requestErrorLogEntry(V3ErrorLogPOSTRequest(appcode, libcode, parameters))
    }
}
