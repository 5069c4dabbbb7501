/*
 * Describes one log entry as a Gson-mapped object: a screen name plus optional sections for
 * request-item, button-click, catalog and event search, account and self-checkout data.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

/**
 * Every section defaults to null and screenName to an empty string, so an instance can be built
 * with only the fields one event has.
 */
data class V3LogParameters(
    @SerializedName("screen_name")
    var screenName: String = "",

    @SerializedName("request_item")
    var requestItem: V3LogRequestItemParameters? = null,

    @SerializedName("button_click")
    var buttonClick: V3LogButtonClickParameters? = null,

    @SerializedName("catalog_search")
    var catalogSearch: V3LogCatalogSearchParameters? = null,

    @SerializedName("event_search")
    var eventSearch: V3LogEventSearchParameters? = null,

    @SerializedName("add_account")
    var addAccount: V3LogAddAccountParameters? = null,

    @SerializedName("manage_account")
    var manageAccount: V3LogManageAccountParameters? = null,

    @SerializedName("self_checkout")
    var selfCheckout: V3LogSelfCheckoutParameters? = null
)
