package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.FinesFeesResult

/**
 * Base fine entry; the list below derives variants from it with copy, so a field changed here
 * changes every entry that does not override it.
 */
val finesFeesResultExample = FinesFeesResult(
  amount = "20.00",
  checkedOutDate = "2022-04-26",
  description = "Overdue book materia [Zora!]",
  library = "ILSWS",
  location = "",
  title = "",
  titleKey = "541884",
  type = "",
  viewUrl = "",
  staffNote = ""
)

/**
 * Three entries, the first identical to the base; the other two change only description and
 * amount, giving amounts 20.00, 5.00 and 7.00.
 */
val finesFeesResultListExample = listOf(
  finesFeesResultExample.copy(),
  finesFeesResultExample.copy(description = "Lord of the Rings - Fellowship of the Ring", amount = "5.00"),
  finesFeesResultExample.copy(description = "Red - The color", amount = "7.00")
)
