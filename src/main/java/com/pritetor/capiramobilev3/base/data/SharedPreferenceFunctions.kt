package com.pritetor.capiramobilev3.base.data

/**
 * This logger is private to this file, so only code in this file can write under the
 * "V3StorageManager" tag.
 */
private val debug = V3Logger("V3StorageManager")
