/*
 * Gives null as the content type for every volume, so all rows share one type.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.account.data.Volume

internal object VolumeItemNoContentType : (Volume) -> Nothing? {
    override fun invoke(volume: Volume): Nothing? {
        return null
    }
}
