/*
 * Process-wide holder for V3DeviceInfo, which stays null until something assigns it.
 */
package com.pritetor.capiramobilev3.base.data

object DeviceInfo {
    var data: V3DeviceInfo? = null
}
