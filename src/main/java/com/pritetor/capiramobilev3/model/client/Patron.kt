/*
 * Pairs a primary PatronAccount with the full account list; nothing enforces that primary appears
 * in it.
 */
package com.pritetor.capiramobilev3.model.client

class Patron(val primary: PatronAccount,
             val all: List<PatronAccount>)
