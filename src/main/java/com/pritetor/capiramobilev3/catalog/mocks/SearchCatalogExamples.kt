package com.pritetor.capiramobilev3.catalog.mocks

import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequestParameters
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult

/**
 * Search result sample shared by the similar-items and list examples. Most text fields are empty
 * strings, not null. coverImageUrl reuses the details cover image URL.
 */
val searchCatalogResultExample = V3CatalogSearchResult(
    recordId = "182636",
    bibliographicId = "",
    itemId = "",
    title = "The Hobbit : an illustrated edition of the fantasy classic",
    author = "Dixon, Chuck",
    description = "Bilbo Baggins, a quiet and contented hobbit, embarks on a grand and dangerous adventure when he joins the wizard Gandalf and a group of dwarves on their ...",
    coverImageUrl = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
    callNumber = "CallNumber123123",
    isbn = "",
    upc = "",
    format = "Book",
    edition = "",
    series = "",
    isDigital = false,
    isDownloadable = true,
    isAvailable = true,
    isbns = listOf(),
    issns = listOf(),
    locations = listOf(),
    rating = 0,
    oclcNumber = "0345445600",
    source = "ILSWS"
)

/**
 * Three references to one instance, so every entry is equal. Code that tells items apart by id or
 * equality will see duplicates.
 */
val searchCatalogResultListExample = listOf(
    searchCatalogResultExample, searchCatalogResultExample, searchCatalogResultExample
)

/**
 * A first-page request: start is 0 and the filter lists are empty.
 */
val searchCatalogPOSTRequestExample = V3CatalogSearchPOSTRequest(
    appcode = "oclcwise",
    libcode = "sales",
    locale = null,
    parameters = V3CatalogSearchPOSTRequestParameters(
        start = 0,
        source = "ILSWS",
        query = "red",
        limitToAvailable = false,
        index = "",
        sort = "",
        format = listOf(),
        collection = listOf(),
        location = listOf(),
        audience = listOf()
    )

)
