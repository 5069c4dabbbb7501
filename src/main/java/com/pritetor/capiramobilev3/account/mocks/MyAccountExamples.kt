/*
 * Fixed sample account data. It holds four SCREEN options whose destinations name account routes,
 * and a MyAccount built on them with one Card Wallet setting. It also holds a summary and two
 * self-checkout outcomes.
 */
package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3AccountSummary
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutItemInformation
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData
import com.pritetor.capiramobilev3.base.data.AccountOptions
import com.pritetor.capiramobilev3.base.data.MyAccount
import com.pritetor.capiramobilev3.base.data.SelectorArguments

/** One SCREEN option per account route. */
val exampleListAccountOptions = listOf(
  AccountOptions("Checkouts", "SCREEN", SelectorArguments(destination = "checkouts")),
  AccountOptions("Holds", "SCREEN", SelectorArguments(destination = "holds")),
  AccountOptions("Fines & Fees", "SCREEN", SelectorArguments(destination = "finesFees")),
  AccountOptions("Reading History", "SCREEN", SelectorArguments(destination = "readingHistory"))
)

val exampleMyAccount = MyAccount(
  displayAccountAtGlance = 1,
  displayPatronName = 1,
  accountManageOptions = exampleListAccountOptions,
  accountSettingOptions = listOf(AccountOptions("Card Wallet", "SCREEN", SelectorArguments(destination = "cardWallet")))
)

val exampleV3AccountSummary = V3AccountSummary(checkouts = 4, overdues = 1, holds = 3, ready = 2, fines = 1.5)

/**
 * A function rather than a val, so each call returns a new instance; success = 1 comes with full
 * item information.
 */
fun getExampleSelfCheckoutResponseDataSuccessful() = V3AccountSelfCheckoutResponseData(
  success = 1,
  itemInformation = V3AccountSelfCheckoutItemInformation("Just as I am [Book]", "2022-05-31", "31234000123456")
)

/**
 * The failure sample has success = 0, an error message, and item information with only the barcode
 * set.
 */
fun getExampleSelfCheckoutResponseDataFailed() = V3AccountSelfCheckoutResponseData(
  success = 0,
  errorMessage = "Item not found",
  itemInformation = V3AccountSelfCheckoutItemInformation(barcode = "31234000654321")
)
