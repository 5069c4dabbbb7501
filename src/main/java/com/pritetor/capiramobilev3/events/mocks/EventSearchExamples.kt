package com.pritetor.capiramobilev3.events.mocks

import com.pritetor.capiramobilev3.events.data.V3EventPOSTRequest
import com.pritetor.capiramobilev3.events.data.V3EventParameters
import com.pritetor.capiramobilev3.events.data.V3EventSearchResult

/**
 * Fixed sample event for previews and tests; seat and waitlist fields are empty strings rather
 * than numbers, and registerText and regOptions are null.
 */
private val eventSearchResultExample: V3EventSearchResult =
    V3EventSearchResult(
        id = 0,
        app = "oclcwise",
        library = "sales",
        eventTitle = "Test Event Title Goes Here",
        date = "November 20, 2022",
        time = "10:00AM",
        branch = "Floor 2",
        location = "Example Town Library",
        synopsis = "No school today? Join us for an afternoon crafting fun. Stay the whole time or drop in when you'd like!",
        description = "No school today? Join us for an afternoon crafting fun. Stay the whole time or drop in when you'd like! Click <a href=“https://www.library.example”>here</a> for more information!",
        url = "https://www.library.example/mobile",
        pub = 1,
        category = "Crafts, Youth, Children",
        groups = "Ages 6-12",
        seats = "",
        seatsFilled = "",
        waitList = "",
        waitListFilled = "",
        flyerUrl = "https://images.example/paper-roll-cat-craft10.jpg.webp",
        active = 0,
        registerText = null,
        regOptions = null,
        registrationUrl = ""
    )

/**
 * Holds the same instance three times, so every item in the list compares equal and shares one
 * object.
 */
private val eventSearchResultListExample: List<V3EventSearchResult> =
    listOf(
        eventSearchResultExample,
        eventSearchResultExample,
        eventSearchResultExample
    )

// locale is left to its default value
private val eventSearchPOSTRequestExample: V3EventPOSTRequest =
    V3EventPOSTRequest(
        app = "oclcwise",
        library = "sales",
        parameters = V3EventParameters(
            "", 0, 0, listOf(), listOf(), listOf(),
            published = false,
            active = false,
            available = false,
            reset = false
        )
    )

// Sample event date strings in assorted formats
private val eventDateExamplesList: List<String> = listOf(
    "June,13 2022",
    "June,13, 2022",
    "June, 13, 2022",
    "June, 13 2022",
    "June 13 2022",
    "June 13, 2022",
    "Jun 13 22",
    "Jun 13, 2022",

    "September, 28 2022",
    "May, 28 2022"
)

/**
 * Always returns the one shared instance, not a fresh copy per call.
 */
fun getEventSearchResultExample(): V3EventSearchResult = eventSearchResultExample

/**
 * Returns the same three-item list on every call.
 */
fun getEventSearchResultListExample(): List<V3EventSearchResult> = eventSearchResultListExample

/**
 * Returns one shared request whose four boolean parameters are all false and whose lists are
 * empty.
 */
fun getEventSearchPOSTRequestExample(): V3EventPOSTRequest = eventSearchPOSTRequestExample

/**
 * Returns the fixed list of ten date strings, in the order declared.
 */
fun getEventDateExamplesList(): List<String> = eventDateExamplesList
