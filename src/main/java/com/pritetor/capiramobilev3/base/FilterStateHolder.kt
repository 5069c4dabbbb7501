/*
 * Keeps the catalog search-source filter as shared Compose state: storing sources selects the
 * first preferred source's display name, and getSelectedSource maps that name back to its source
 * parameter. resetFilter restores that default and zeroes filterCounter, but keeps the stored
 * sources.
 */
package com.pritetor.capiramobilev3.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pritetor.capiramobilev3.base.data.CatalogSearchSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FilterStateHolder @Inject constructor() {

    val filterCounter: MutableState<Int> = mutableStateOf(0)
    val filterSourceDisplayName: MutableState<String> = mutableStateOf("")
    private var catalogSearchSources: List<CatalogSearchSource>? = listOf()

    fun resetFilter() {
        resetFilterSearchSources()
        filterCounter.value = 0
    }

    fun setFilterSearchSources(sources: List<CatalogSearchSource>?) {
        catalogSearchSources = sources

        resetFilterSearchSources()
    }

    private fun resetFilterSearchSources() {
        val sources = getFilterSortedSources()
        filterSourceDisplayName.value = sources.firstOrNull()?.displayName ?: ""
    }

    /**
     * Matching is by display name, so with duplicate names the first listed source wins; the
     * result is null when the sources are null or nothing matches.
     */
    fun getSelectedSource(): String? = catalogSearchSources?.firstOrNull { it.displayName == filterSourceDisplayName.value }?.sourceParameter

    // "ILSWS" sources come first
    private fun getFilterSortedSources(): List<CatalogSearchSource> {
        // The Boolean key is false for ILSWS and true otherwise, so ILSWS sorts first, and the
        // stable sort keeps the given order within each group.
        return this.catalogSearchSources?.sortedBy { it.sourceParameter != "ILSWS" } ?: listOf()
    }

}
