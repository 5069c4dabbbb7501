package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3PatronAccount

/**
 * Sample patron where the string counts are "5000" while finesVal is 0.0 and every display flag is
 * false, so screens reading these values show no tabs or fees.
 */
val patronTestAccount1 = V3PatronAccount(
  address = "",
  allowEContentLogin = "",
  barcode = "25000000001892",
  email = "jdoe@mail.example",
  expires = "2023-03-04",
  fines = "5000",
  finesVal = 0.0,
  username = "sampleuser",
  password = "PASSWORD_PLACEHOLDER",
  canUpdatePickupLocation = false,
  displayILSFees = false,
  displayMyCkOutsTab = false,
  displayMyHoldsTab = false,
  displayName = "DOE, JANE A",
  finePendingMsg = "",
  id = ".p34898839x",
  library = "",
  numCheckedOut = "5000",
  homeLocation = "",
  numAvailableHolds = 0,
  numHolds = 0,
  numOverdue = 0,
  onHold = "",
  rawTotalHolds = 0,
  notices = "",
  sqlTimestamp = 0,
  firstname = "",
  lastname = "",
  phone = "",
  homeLocationCode = "",
  pickupLocation = "",
  patronType = "",
  noticePreference = "",

  )
