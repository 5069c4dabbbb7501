package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

/**
 * Bound reference to CatalogViewModel.requestHomeCarouselItems; the receiver must be a
 * CatalogViewModel or invoke throws ClassCastException.
 */
internal class HomeCarouselRequest(private val receiver: Any) :
    () -> Unit {
    override fun invoke(): Unit = (receiver as CatalogViewModel).requestHomeCarouselItems()
}
