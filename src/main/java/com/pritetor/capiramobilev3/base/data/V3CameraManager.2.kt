package com.pritetor.capiramobilev3.base.data

/**
 * Logger shared by everything in this file, tagged "V3CameraManager" so its output can be filtered
 * by that name.
 */
private val debug = V3Logger("V3CameraManager")
