/*
 * Gives null as the content type for every location, so all rows share one type.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.base.data.PickupLocations

internal object LocationItemNoContentType : (PickupLocations) -> Nothing? {
    override fun invoke(location: PickupLocations): Nothing? {
        return null
    }
}
