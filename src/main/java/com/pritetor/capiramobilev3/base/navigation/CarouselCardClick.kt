package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference to CatalogViewModel.carouselCardClicked. Arity 1 and the JVM
 * signature must match the target method, or reflection on this reference misreports it.
 */
internal class CarouselCardClick(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        CatalogViewModel::class.java,
        "carouselCardClicked",
        "carouselCardClicked(Lcom/pritetor/capiramobilev3/catalog/data/V3CatalogSearchResult;)V",
        0,
    ),
    (V3CatalogSearchResult) -> Unit {
    override fun invoke(p1: V3CatalogSearchResult): Unit = (receiver as CatalogViewModel).carouselCardClicked(p1)
}
