/*
 * Gson model for one page of event search results: the count, offset and events list.
 */
package com.pritetor.capiramobilev3.events.data

import com.google.gson.annotations.SerializedName

data class V3EventResponseData(
    @SerializedName("count")
    var count: Int,

    @SerializedName("offset")
    var offset: Int,

    @SerializedName("events")
    var events: List<V3EventSearchResult>

)
