package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3ReadingHistoryResult

/**
 * Same field values as myCheckoutsResultExample but typed as V3ReadingHistoryResult; edits to one
 * are not reflected in the other.
 */
val readingHistoryResultExample = V3ReadingHistoryResult(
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
  viewUrl = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
)

/**
 * Variants mirror the checkout list: no viewUrl, self check-in with canSpecifyNeededBy "2", and a
 * pending recall.
 */
val readingHistoryResultListExample = listOf(
  readingHistoryResultExample.copy(viewUrl = ""),
  readingHistoryResultExample.copy(canSelfCheckIn = 1, canSpecifyNeededBy = "2"),
  readingHistoryResultExample.copy(isRecallPending = 1),
)
