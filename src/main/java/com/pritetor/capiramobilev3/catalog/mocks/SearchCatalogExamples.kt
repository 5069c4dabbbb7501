package com.pritetor.capiramobilev3.catalog.mocks

import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchPOSTRequestParameters
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult

/**
 * Search result sample shared by the similar-items and list examples. Most text fields are empty
 * strings, not null. coverBmp reuses the details shareUrl, and copyNumberInfo and tenantListKey
 * carry the same value.
 */
val searchCatalogResultExample = V3CatalogSearchResult(
    id = "182636",
    wiseId = "",
    cat = "",
    title = "The Hobbit : an illustrated edition of the fantasy classic",
    author = "Dixon, Chuck",
    rank = "",
    description = "Bilbo Baggins, a quiet and contented hobbit, embarks on a grand and dangerous adventure when he joins the wizard Gandalf and a group of dwarves on their ...",
    wizdom = "",
    updated = "",
    wiseUpdated = "",
    coverBmp = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
    uroboros = "",
    itemDate = "2001",
    callNum = "CallNumber123123",
    isbn = "",
    upc = "",
    materialDescription = "Book",
    subject = "",
    lccn = "",
    edition = "",
    series = "",
    readAlongAvailable = false,
    scannedAvailable = false,
    wiseOnline = true,
    bmpAvailable = false,
    ebookAvailable = true,
    ereaderAvailable = false,
    bubbles = listOf(),
    tags = listOf(),
    localeText = listOf(),
    itemCount = 0,
    copyNumberInfo = "0345445600",
    tenantListKey = "0345445600",
    foundBySpellCheck = "",
    suggestionLinkName = ""
)

/**
 * Three references to one instance, so every entry is equal. Code that tells items apart by id or
 * equality will see duplicates.
 */
val searchCatalogResultListExample = listOf(
    searchCatalogResultExample, searchCatalogResultExample, searchCatalogResultExample
)

/**
 * currentPage starts at 0 here, while the similar-items sample reports page 1. The filter lists
 * are empty and myLibrary is off with empty tenant and user ids. As in the details request, the
 * parameters argument is positional after named ones.
 */
val searchCatalogPOSTRequestExample = V3CatalogSearchPOSTRequest(
    SiteDomain = "oclcwise",
    SiteDirectory = "sales",
    ArguOverrideyment = null,
    V3CatalogSearchPOSTRequestParameters(
        currentPage = 0,
        tenantId = "ILSWS",
        searchTerm = "red",
        enablemyLibrary = false,
        myLibraryTenantId = "",
        userId = "",
        advdlgGroups = listOf(),
        inputBoxTypes = listOf(),
        inputBoxSearchTypes = listOf(),
        materialFormat = listOf()
    )

)
