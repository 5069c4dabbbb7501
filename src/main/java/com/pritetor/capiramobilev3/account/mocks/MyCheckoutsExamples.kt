package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsResult

/**
 * Base checkout record; dateDue is earlier than dateCheckedOut, and each list entry below starts
 * from these values.
 */
val myCheckoutsResultExample = V3MyCheckoutsResult(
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
  coverImage = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;"
)

/**
 * Each entry changes one case from the base: no cover image, renewable with renewalsRemaining
 * "2", and overdue.
 */
val myCheckoutsResultListExample = listOf(
  myCheckoutsResultExample.copy(coverImage = ""),
  myCheckoutsResultExample.copy(isRenewable = 1, renewalsRemaining = "2"),
  myCheckoutsResultExample.copy(isOverdue = 1),
)
