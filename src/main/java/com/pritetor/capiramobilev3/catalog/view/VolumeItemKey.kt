/*
 * Turns a per-volume key function into an index-based one; the index must lie within items.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.account.data.Volume

internal class VolumeItemKey(
    private val key: (Volume) -> Any,
    private val items: List<Volume>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
