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
 * Sample item-details payload for previews and tests. Its id, status and locale match
 * itemDetailsPOSTRequestExample, so the pair reads as one request and its reply. itemCount stays 0
 * even though the one branch lists two holdings, so nothing should treat it as a copy total. links
 * holds a single entry of two empty strings rather than an empty list, and statusCss is empty.
 */
val itemDetailsResultExample = V3CatalogItemDetailsResult(
    id = "182636",
    title = "The Hobbit : an illustrated edition of the fantasy classic",
    author = "Dixon, Chuck",
    materialDescription = "Book",
    shareUrl = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
    status = "ILSWS",
    statusCss = "",
    links = listOf(
        Links(
        "","")
    ),
    itemCount = 0,
    localeText = "en_US",
    copies = Copies(
        responseType = "Copies",
        responseData = listOf(
            Locations(
                responseType = "Lakeside Branch - LB",
                responseData = "2 Copies",
                responseItems = listOf(
                    Holdings(
                        responseTitle = "New Items",
                        responseData = "NEW FIC K",
                        responseMarkToFill = "Available",
                        bgColor = "#d1ffd9"
                    ),
                    Holdings(
                        responseTitle = "Adult Fiction",
                        responseData = "FIC K",
                        responseMarkToFill = "Out",
                        bgColor = "#ffc9d1"
                    )
                )
            ),
        )
    ),
    details = Details(
        responseType = "Details",
        responseItems = listOf(
            Fields(
                responseTitle = "Edition",
                responseData = "First"
            ),
            Fields(
                responseTitle = "Publisher",
                responseData = "New York Press 2022"
            ),
            Fields(
                responseTitle = "Pages",
                responseData = "212"
            ),
            Fields(
                responseTitle = "OCLC Number",
                responseData = "392902039a"
            ),
            Fields(
                responseTitle = "ISBN",
                responseData = "9782847284928, 97837291938478, 97820294728282, 011284824X"
            ),
            Fields(
                responseTitle = "Lexile",
                responseData = "610.0"
            ),
            Fields(
                responseTitle = "AR",
                responseData = "5L"
            )
        )
    )
)

/**
 * Request paired with itemDetailsResultExample. Its last argument is passed by position after the
 * named ones, which only compiles while it sits in the constructor's own position. The three
 * parameter strings repeat the result's id, status and locale.
 */
val itemDetailsPOSTRequestExample = V3CatalogItemDetailsPOSTRequest(
    SiteDomain = "oclcwise",
    SiteDirectory = "sales",
    ArguOverrideyment = null,
    V3CatalogItemDetailsPOSTRequestParameters("182636", "ILSWS", "en_US")
)
