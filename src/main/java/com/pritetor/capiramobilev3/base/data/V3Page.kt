/*
 * Describes a page by route and identifier, with label data used for display and logging.
 */
package com.pritetor.capiramobilev3.base.data

data class V3Page(
    val route: String,
    var label: String,
    var labelResource: Int = 0,
    val identifier: String,
    var isHomePage: Boolean = false,
    var suffixTerm: String = "",
) {
    /**
     * A blank label, such as "  ", gives the identifier instead.
     */
    val loggingIdentifier: String
        get() = if (label.isBlank()) identifier else label
}
