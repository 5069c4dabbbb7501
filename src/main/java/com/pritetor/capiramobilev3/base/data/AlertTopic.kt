package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Gson maps JSON keys to these fields; isSelected and isNew have no SerializedName, so they are
 * local state and also serialized under their own names. Gson may leave defaults unset.
 */
data class AlertTopic(
    @SerializedName("topic_id")
    var topicId: String? = null,
    @SerializedName("name")
    var topicName: String? = null,
    @SerializedName("description")
    var topicDescription: String? = null,
    @SerializedName("required")
    var topicRequired: Int? = 0,
    /**
     * Helper to represent topic selection state.
     * **/
    var isSelected: Boolean = false,
    /**
     * Helper to represent a new topic subscription.
     * **/
    var isNew: Boolean = false
)
