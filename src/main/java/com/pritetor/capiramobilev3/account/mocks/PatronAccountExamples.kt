package com.pritetor.capiramobilev3.account.mocks

import com.pritetor.capiramobilev3.account.data.V3PatronAccount

/**
 * Sample patron where totalFines and totalCheckouts are 5000 while finesAmount is 0.0 and
 * hasFines is false, so screens reading these values show no fees.
 */
val patronTestAccount1 = V3PatronAccount(
  address1 = "",
  barcode = "25000000001892",
  emailAddress = "jdoe@mail.example",
  expirationDate = "2023-03-04",
  totalFines = 5000.0,
  finesAmount = 0.0,
  username = "sampleuser",
  password = "PASSWORD_PLACEHOLDER",
  hasFines = false,
  name = "DOE, JANE A",
  recordId = ".p34898839x",
  homeLibrary = "",
  totalCheckouts = 5000,
  totalHolds = 0,
  totalOverdues = 0,
  telephone1 = "",
  pickupLibrary = "",
  ptype = "",
  noticePreference = "",

  )
