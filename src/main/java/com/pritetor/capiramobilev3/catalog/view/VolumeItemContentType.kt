/*
 * Turns a per-volume content type function into an index-based one by looking up the volume in
 * items.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.account.data.Volume

internal class VolumeItemContentType(
    private val contentType: (Volume) -> Any?,
    private val items: List<Volume>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
