/*
 * Turns a per-location key function into an index-based one; the index must lie within items.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.base.data.PickupLocations

internal class LocationItemKey(
    private val key: (PickupLocations) -> Any,
    private val items: List<PickupLocations>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
