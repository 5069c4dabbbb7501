/*
 * Callbacks through which catalog, carousel, hold and dialog outcomes are handed back to a
 * receiver, one method per outcome. No method returns a value, so each reply arrives only by
 * calling the matching method. Some handlers accept a nullable response while others do not, so
 * implementations must check for null only where the type allows it.
 */
package com.pritetor.capiramobilev3.catalog.network

import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.account.data.Volume
import com.pritetor.capiramobilev3.base.data.PickupLocations
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemDetailsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemRecommendationsResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogItemSimilarResult
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchJSON
import com.pritetor.capiramobilev3.catalog.data.V3CatalogSearchResult
import com.pritetor.capiramobilev3.custom.data.V3CarouselItemsJSON

interface V3NetworkCatalogResponseManagerInterface {
    fun handleAccountPlaceHold(
        volumes: List<Volume>,
        patron: V3PatronAccount,
        pickupLocation: PickupLocations
    )

    /**
     * Only titleRes has to be passed, and it may be null; backOnDismiss is true unless the caller
     * says otherwise.
     */
    fun showNetworkDialog(
        titleRes: Int?,
        titleExtra: String? = null,
        bodyRes: Int? = null,
        bodyExtra: String? = null,
        backOnDismiss: Boolean = true
    )

    fun handleRepeatFailedNetworkCall()

    fun handleFailedNetworkCall(e: Exception?)

    fun handleCatalogItemDetails(response: V3CatalogItemDetailsResult?)

    fun handleAllCarouselItems(response: List<V3CarouselItemsJSON>)

    fun handleHomeCarouselItems(response: V3CarouselItemsJSON)

    /**
     * ISBN search reports failure and success through separate methods, and only success carries a
     * response.
     */
    fun handleCatalogSearchISBNFailed()

    fun handleCatalogSearchISBNSuccessful(response: V3CatalogSearchJSON)

    /**
     * Additional results come through a separate method from the first result list, and either
     * list may be null.
     */
    fun handleCatalogAdditionalSearchResults(response: List<V3CatalogSearchResult>?)

    fun handleCatalogSearchResults(response: List<V3CatalogSearchResult>?)

    fun handleCatalogItemRecommendations(response: List<V3CatalogItemRecommendationsResult>)

    fun handleCatalogItemSimilar(response: V3CatalogItemSimilarResult)
}
