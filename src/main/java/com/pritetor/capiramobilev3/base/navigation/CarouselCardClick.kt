/*
 * Forwards a clicked carousel search result unchanged to CatalogViewModel.carouselCardClicked;
 * CustomScreenEntry gives it to CustomScreen as carouselCardClicked.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult

class CarouselCardClick(
    private val catalogViewModel: CatalogViewModel,
) : (V3CatalogSearchResult) -> Unit {

    override fun invoke(searchResult: V3CatalogSearchResult) {
        catalogViewModel.carouselCardClicked(searchResult)
    }
}
