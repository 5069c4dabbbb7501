package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3MyHoldsResult

/**
 * Base hold record at queue position 1 with cancel disabled and not suspended; the list below
 * overrides one aspect per entry from these values.
 */
val myHoldsResultExample = V3MyHoldsResult(
  canCancel = 0,
  renewalsRemaining = "0",
  datePlaced = "2022-04-26",
  dateExpires = "2022-07-26",
  title = "Under a Blackberry Moon : a novel [Book]",
  author = "Miller, Serena",
  material = "Book",
  coverImage = "https://sales3.wise.oclc.org/cgi-bin/momredir.pl?ocn=47032245;isbn=9780345445605;key=182636;",
  status = "ACTIVE",
  source = "ILSWS",
  queuePosition = "1",
  recordId = "432473",
  publisher = "",
  isSuspended = 0,
  showManage = 1,
  pickupLocation = "Virgil Downtown"
)

/**
 * Variants cover an empty cover image, a cancellable hold with renewalsRemaining "2", and a
 * suspended hold; all other fields stay as in the base.
 */
val myHoldsResultListExample = listOf(
  myHoldsResultExample.copy(coverImage = ""),
  myHoldsResultExample.copy(renewalsRemaining = "2", canCancel = 1),
  myHoldsResultExample.copy(isSuspended = 1)
)
