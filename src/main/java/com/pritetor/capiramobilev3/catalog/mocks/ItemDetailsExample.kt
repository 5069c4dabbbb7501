package com.pritetor.capiramobilev3.catalog.mocks

import com.pritetor.capiramobilev3.catalog.data.Copies
import com.pritetor.capiramobilev3.catalog.data.Details
import com.pritetor.capiramobilev3.catalog.data.Fields
import com.pritetor.capiramobilev3.catalog.data.Holdings
import com.pritetor.capiramobilev3.catalog.data.Links
import com.pritetor.capiramobilev3.catalog.data.Locations
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsPOSTRequest
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsPOSTRequestParameters
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResult

/**
 * Sample item-details payload for previews and tests. Its id, source and locale match
 * itemDetailsPOSTRequestExample, so the pair reads as one request and its reply. links holds a
 * single entry of two empty strings rather than an empty list, and stackmapLink is empty.
 */
val itemDetailsResultExample = V3CatalogItemDetailsResult(
    recordId = "182636",
    title = "The Hobbit : an illustrated edition of the fantasy classic",
    author = "Dixon, Chuck",
    material = "Book",
    coverImageUrl = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
    source = "ILSWS",
    stackmapLink = "",
    links = listOf(
        Links(
        "","")
    ),
    isDigital = 0,
    locale = "en_US",
    copies = Copies(
        displayName = "Copies",
        locations = listOf(
            Locations(
                name = "Lakeside Branch - LB",
                holdingsCount = "2 Copies",
                holdings = listOf(
                    Holdings(
                        shelfLocation = "New Items",
                        call = "NEW FIC K",
                        status = "Available",
                        highlightColor = "#d1ffd9"
                    ),
                    Holdings(
                        shelfLocation = "Adult Fiction",
                        call = "FIC K",
                        status = "Out",
                        highlightColor = "#ffc9d1"
                    )
                )
            ),
        )
    ),
    details = Details(
        displayName = "Details",
        fields = listOf(
            Fields(
                field = "Edition",
                value = "First"
            ),
            Fields(
                field = "Publisher",
                value = "New York Press 2022"
            ),
            Fields(
                field = "Pages",
                value = "212"
            ),
            Fields(
                field = "OCLC Number",
                value = "392902039a"
            ),
            Fields(
                field = "ISBN",
                value = "9782847284928, 97837291938478, 97820294728282, 011284824X"
            ),
            Fields(
                field = "Lexile",
                value = "610.0"
            ),
            Fields(
                field = "AR",
                value = "5L"
            )
        )
    )
)

/**
 * Request paired with itemDetailsResultExample. The three parameter strings repeat the result's
 * id, source and locale.
 */
val itemDetailsPOSTRequestExample = V3CatalogItemDetailsPOSTRequest(
    appcode = "oclcwise",
    libcode = "sales",
    locale = null,
    parameters = V3CatalogItemDetailsPOSTRequestParameters("182636", "ILSWS", "en_US")
)
