/*
 * Supplied to CustomScreen by CustomScreenEntry as getHomeCarouselItems, so the screen can request
 * carousel items without holding CatalogViewModel.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel

/**
 * Bound reference to CatalogViewModel.requestHomeCarouselItems.
 */
internal class HomeCarouselRequest(private val catalogViewModel: CatalogViewModel) :
    () -> Unit {
    override fun invoke(): Unit = catalogViewModel.requestHomeCarouselItems()
}
