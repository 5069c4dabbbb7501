package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3MyCheckoutsResult

/**
 * Base checkout record; dueDate is earlier than checkedOutDate, and each list entry below starts
 * from these values.
 */
val myCheckoutsResultExample = V3MyCheckoutsResult(
  canSelfCheckIn = 0,
  canSpecifyNeededBy = "0",
  checkedOutDate = "2022-05-17",
  dueDate = "2022-04-26",
  isRecallPending = 0,
  library = "ILSWS",
  itemTitle = "Just as I am [Book]",
  itemAuthor = "Tyson, Cicely",
  titleKey = "617553",
  copyRecordKey = "Publisher Records",
  itemType = "Book",
  viewUrl = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;"
)

/**
 * Each entry changes one case from the base: no viewUrl, self check-in with canSpecifyNeededBy
 * "2", and a pending recall.
 */
val myCheckoutsResultListExample = listOf(
  myCheckoutsResultExample.copy(viewUrl = ""),
  myCheckoutsResultExample.copy(canSelfCheckIn = 1, canSpecifyNeededBy = "2"),
  myCheckoutsResultExample.copy(isRecallPending = 1),
)
