/*
 * Turns a per-location content type function into an index-based one by looking up the location in
 * items.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.base.data.PickupLocations

internal class LocationItemContentType(
    private val contentType: (PickupLocations) -> Any?,
    private val items: List<PickupLocations>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
