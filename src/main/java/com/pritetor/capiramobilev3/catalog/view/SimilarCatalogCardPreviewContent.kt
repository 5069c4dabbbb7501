/*
 * Renders the similar catalog card for previews from the mock search catalog result.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.catalog.mocks.searchCatalogResultExample

val similarCatalogCardPreviewContent: @Composable () -> Unit = {
            SimilarCatalogCard(searchCatalogResultExample)
        }
