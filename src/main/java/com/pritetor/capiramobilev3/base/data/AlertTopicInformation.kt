/*
 * Gson maps JSON "enabled" and "topics" here, defaulting to 0 and an empty topic list.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class AlertTopicInformation(
    @SerializedName("enabled")
    var enabled: Int? = 0,
    @SerializedName("topics")
    var topics: List<AlertTopic> = arrayListOf()
)
