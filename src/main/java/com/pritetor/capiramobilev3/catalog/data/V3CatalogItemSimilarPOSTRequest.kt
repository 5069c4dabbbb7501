/*
 * Identifies an item by ISBN, OCLC and record ID. Each is nullable but has no default.
 */
package com.pritetor.capiramobilev3.catalog.data

data class V3CatalogItemSimilarPOSTRequest(
    var isbn: String?,
    var oclc: String?,
    var recordId: String?
)
