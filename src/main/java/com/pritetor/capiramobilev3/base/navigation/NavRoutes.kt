/*
 * Holds the string route names for navigation destinations, grouped by app area. Every value is a
 * const except homeRoute, which is a mutable top-level var.
 */
package com.pritetor.capiramobilev3.base.navigation

/**
 * These values share one namespace with the screen routes, so no two constants may hold the same
 * string.
 */
const val backRoute = "back"
const val exitRoute = "exit"

/**
 * Starts as an empty string and can be reassigned at runtime, so its value depends on when it is
 * read.
 */
var homeRoute: String=""

//BOTTOM NAV
const val moreCollectionsRoute = "moreCollections"
const val librarySelectionRoute = "librarySelection"

const val addAccountRoute ="addAccount"

//SEARCH
const val advancedSearchRoute = "advancedSearch"

//CATALOG DETAILS
const val catalogDetailsRoute = "catalogDetails"

//LIBRARY INFORMATION
const val libraryInformationRoute = "libraryInformation"
const val libraryInformationDetailsRoute = "libraryInformationDetails"
const val eventsRoute = "events"
const val eventDetailsRoute = "eventDetails"

const val requestItemRoute = "requestItem"
const val scanISBNRoute = "scanISBN"

//ACCOUNT TAB
const val cardWalletRoute = "cardWallet"
/**
 * Each account tab screen below has a twin route whose value is its base name plus the Override
 * suffix, e.g. holds and holdsOverride.
 */
const val cardWalletOverrideRoute = "cardWalletOverride"

const val checkoutsRoute = "checkouts"
const val checkoutsOverrideRoute = "checkoutsOverride"

const val holdsRoute = "holds"
const val holdsOverrideRoute = "holdsOverride"

const val finesFeesRoute = "finesFees"
const val finesFeesOverrideRoute = "finesFeesOverride"

const val readingHistoryRoute= "readingHistory"
const val readingHistoryOverrideRoute= "readingHistoryOverride"

const val selfCheckoutRoute = "selfCheckout"
const val selfCheckoutOverrideRoute = "selfCheckoutOverride"

//ACCOUNT SCREEN ROUTE
const val accountRoute = "account"
const val accountListingRoute = "accountListing"
const val ssoAddAccountRoute = "ssoAddAccount"

//MOBILE CARD FORM
const val mobileCardFormRoute = "mobileCardForm"

//ALERT TOPICS
const val alertTopicsRoute = "alertTopics"
const val alertTopicsFullscreenRoute = "alertTopicsFullscreen"
