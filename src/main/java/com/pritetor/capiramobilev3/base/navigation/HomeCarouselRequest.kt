package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to CatalogViewModel.requestHomeCarouselItems; the receiver must be a
 * CatalogViewModel or invoke throws ClassCastException.
 */
internal class HomeCarouselRequest(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        CatalogViewModel::class.java,
        "requestHomeCarouselItems",
        "requestHomeCarouselItems()V",
        0,
    ),
    () -> Unit {
    override fun invoke(): Unit = (receiver as CatalogViewModel).requestHomeCarouselItems()
}
