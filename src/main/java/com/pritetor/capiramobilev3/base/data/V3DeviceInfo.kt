/*
 * Describes a device with mutable fields that all default to empty, so an instance can be built
 * with no arguments and filled in later.
 */
package com.pritetor.capiramobilev3.base.data

data class V3DeviceInfo(
    var appcode: String = "",
    var libcode: String = "",
    var deviceID: String = "",
    var deviceName: String = "",
    var deviceModel: String = "",
    var deviceOS: String = "",
    var deviceOSVersion: String = "",
    var deviceAppVersion: String = "",
    var firebaseToken: String = "",
    var topicIds: List<String> = emptyList(),
    var acknowledgedTopicIds: List<String> = emptyList(),
)
