package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3MyHoldsResult

/**
 * Base hold record at position 1 with cancel disabled and not frozen; the list below overrides one
 * aspect per entry from these values.
 */
val myHoldsResultExample = V3MyHoldsResult(
  canCancelHold = 0,
  canSpecifyNeededBy = "0",
  createDate = "2022-04-26",
  expirationDate = "2022-07-26",
  itemTitle = "Under a Blackberry Moon : a novel [Book]",
  itemAuthor = "Miller, Serena",
  itemType = "Book",
  viewUrl = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
  isActive = "ACTIVE",
  library = "ILSWS",
  position = 1,
  titleKey = "432473",
  copyRecordKey = "",
  frozen = 0,
  locationAvailable = 1,
  message = "Virgil Downtown",
  processingState = "1"
)

/**
 * Variants cover an empty viewUrl, a cancellable hold with canSpecifyNeededBy "2", and a frozen
 * hold; all other fields stay as in the base.
 */
val myHoldsResultListExample = listOf(
  myHoldsResultExample.copy(viewUrl = ""),
  myHoldsResultExample.copy(canSpecifyNeededBy = "2", canCancelHold = 1),
  myHoldsResultExample.copy(frozen = 1)
)
