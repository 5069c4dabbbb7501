/*
 * Groups four distinct integer request codes, each named for the permission it requests.
 */
package com.pritetor.capiramobilev3.base.data

object V3Constants {
    const val PERMISSION_REQUEST_ACCESS_LOCATION = 100
    const val PERMISSION_REQUEST_ISBN_CAMERA = 200
    const val PERMISSION_REQUEST_SELF_CHECKOUT_CAMERA = 300
    const val PERMISSION_REQUEST_NOTIFICATIONS = 400
}
