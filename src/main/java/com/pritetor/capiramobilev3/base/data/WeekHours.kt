package com.pritetor.capiramobilev3.base.data

/**
 * Opening hours per weekday, each as a start and stop time.
 */
data class WeekHours(
    var monday: HoursRange? = null, var tuesday: HoursRange? = null, var wednesday: HoursRange? = null,
    var thursday: HoursRange? = null, var friday: HoursRange? = null, var saturday: HoursRange? = null,
    var sunday: HoursRange? = null
)

/**
 * Start and stop stay strings; either may be null.
 */
data class HoursRange(var start: String? = null, var stop: String? = null)
