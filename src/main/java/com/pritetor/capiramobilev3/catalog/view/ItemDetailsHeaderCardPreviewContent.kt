package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.catalog.mocks.searchCatalogResultExample

/**
 * Feeds the header card fixed mock search data and a hold action that does nothing.
 */
val itemDetailsHeaderCardPreviewContent: @Composable () -> Unit = {
            ItemDetailsHeaderCard(result = searchCatalogResultExample, placeHold = {})
        }
