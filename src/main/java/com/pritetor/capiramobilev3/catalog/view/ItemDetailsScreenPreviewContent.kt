package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData

import com.pritetor.capiramobilev3.catalog.mocks.itemDetailsResultExample
import com.pritetor.capiramobilev3.catalog.mocks.itemReviewsExample
import com.pritetor.capiramobilev3.catalog.mocks.itemSimilarResultExample
import com.pritetor.capiramobilev3.catalog.mocks.searchCatalogResultExample

/**
 * Argument order must match ItemDetailsScreen's parameters: search result, details, similar items,
 * reviews. Each is a prefilled MutableLiveData, and placeHold does nothing.
 */
val itemDetailsScreenPreviewContent: @Composable () -> Unit = {
            ItemDetailsScreen(
                MutableLiveData(searchCatalogResultExample),
                MutableLiveData(itemDetailsResultExample),
                MutableLiveData(itemSimilarResultExample),
                MutableLiveData(itemReviewsExample),
                placeHold = {})
        }
