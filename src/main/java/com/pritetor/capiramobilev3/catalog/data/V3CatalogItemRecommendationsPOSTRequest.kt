/*
 * Carries an item's ISBN, OCLC and UPC identifiers, and each may be null.
 */
package com.pritetor.capiramobilev3.catalog.data

data class V3CatalogItemRecommendationsPOSTRequest(
    var isbn: String?,
    var oclc: String?,
    var upc: String?
)
