/*
 * Sample fines and fees records: one base record and a list of copies for showing several fee
 * rows.
 */
package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.FinesFeesResult

/**
 * Base fine with an empty title; amount and date are held as strings.
 */
val finesFeesResultExample = FinesFeesResult(
  fineAmount = "20.00",
  dateApplied = "2022-04-26",
  fineDescription = "Overdue book materia [Zora!]",
  source = "ILSWS",
  title = "",
  recordId = "541884"
)

/**
 * The first entry is an unchanged copy; the others change only the description and amount.
 */
val finesFeesResultListExample = listOf(
  finesFeesResultExample.copy(),
  finesFeesResultExample.copy(fineDescription = "Lord of the Rings - Fellowship of the Ring", fineAmount = "5.00"),
  finesFeesResultExample.copy(fineDescription = "Red - The color", fineAmount = "7.00")
)
