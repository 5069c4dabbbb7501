/*
 * Describes one container that Gson reads from snake_case keys: a title, a description, an image
 * data string, and a selector type with its SelectorArguments, all optional.
 */
package com.pritetor.capiramobilev3.base.data

import com.google.gson.annotations.SerializedName

data class Container(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("image_data")
    var imageData: String? = null,

    @SerializedName("selector_type")
    var selectorType: String? = null,

    @SerializedName("selector_arguments")
    var selectorArguments: SelectorArguments? = null,
)
