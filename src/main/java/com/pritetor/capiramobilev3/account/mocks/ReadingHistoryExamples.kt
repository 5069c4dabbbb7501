/*
 * Sample reading history records: one base record and a list of copies that each change one case,
 * for screens showing past loans.
 */
package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult

/**
 * Here dateDue falls before dateCheckedOut. The flags isRenewable and isOverdue are 0 or 1
 * integers, and the list below sets each one to 1 in turn.
 */
val readingHistoryResultExample = V3ReadingHistoryResult(
  isRenewable = 0,
  renewalsRemaining = "0",
  dateCheckedOut = "2022-05-17",
  dateDue = "2022-04-26",
  isOverdue = 0,
  source = "ILSWS",
  title = "Just as I am [Book]",
  author = "Tyson, Cicely",
  recordId = "617553",
  publisher = "Publisher Records",
  material = "Book",
  coverImage = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
)

/**
 * Variants mirror the checkout list: no cover image, renewable with renewalsRemaining "2", and
 * overdue.
 */
val readingHistoryResultListExample = listOf(
  readingHistoryResultExample.copy(coverImage = ""),
  readingHistoryResultExample.copy(isRenewable = 1, renewalsRemaining = "2"),
  readingHistoryResultExample.copy(isOverdue = 1),
)
