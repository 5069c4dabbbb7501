/*
 * Holds fixed sample event data (one search result, a list of it, a search request and loose date
 * strings), each built once and exposed through a getter so previews and tests share the same
 * instances. Nothing here is loaded or parsed; the getters return these values as written.
 */
package com.pritetor.capiramobilev3.events.mocks

import com.pritetor.capiramobilev3.events.data.V3EventPOSTRequest
import com.pritetor.capiramobilev3.events.data.V3EventParameters
import com.pritetor.capiramobilev3.events.data.V3EventSearchResult

/**
 * Fixed sample event for previews and tests; iCalStart and iCalEnd are left null, so it offers no
 * "Add to calendar".
 */
private val eventSearchResultExample: V3EventSearchResult =
    V3EventSearchResult(
        id = 0,
        appcode = "oclcwise",
        libcode = "sales",
        title = "Test Event Title Goes Here",
        date = "November 20, 2022",
        time = "10:00AM",
        location = "Floor 2",
        library = "Example Town Library",
        summary = "No school today? Join us for an afternoon crafting fun. Stay the whole time or drop in when you'd like!",
        htmlSummary = "No school today? Join us for an afternoon crafting fun. Stay the whole time or drop in when you'd like! Click <a href=“https://www.library.example”>here</a> for more information!",
        link = "https://www.library.example/mobile",
        allowsSignup = 1,
        categories = "Crafts, Youth, Children",
        ages = "Ages 6-12",
        imageUrl = "https://images.example/paper-roll-cat-craft10.jpg.webp",
        isFeatured = 0
    )

/**
 * All three entries are the same object, so every item has id 0 and identical content.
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
        appcode = "oclcwise",
        libcode = "sales",
        parameters = V3EventParameters(
            "", 0, 0, listOf(), listOf(), listOf(),
            isFeatured = false,
            allowsSignup = false,
            hasWaitlist = false,
            isVirtual = false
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
 * Returns the shared instance, so every caller receives the same object.
 */
fun getEventSearchResultExample(): V3EventSearchResult = eventSearchResultExample

fun getEventSearchResultListExample(): List<V3EventSearchResult> = eventSearchResultListExample

/**
 * The request has an empty first string, zeros and empty lists, and all four flags false, so it
 * narrows nothing beyond appcode and libcode.
 */
fun getEventSearchPOSTRequestExample(): V3EventPOSTRequest = eventSearchPOSTRequestExample

/**
 * The strings vary comma placement, full versus abbreviated month and four versus two-digit year;
 * the last two change month and day.
 */
fun getEventDateExamplesList(): List<String> = eventDateExamplesList
