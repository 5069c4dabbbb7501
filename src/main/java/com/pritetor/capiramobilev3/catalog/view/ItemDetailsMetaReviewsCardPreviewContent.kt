/*
 * Renders the reviews card for previews, passing the mock reviews directly rather than through
 * LiveData.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.catalog.mocks.itemReviewsExample

val itemDetailsMetaReviewsCardPreviewContent: @Composable () -> Unit = {
            ItemDetailsMetaReviewsCard(itemReviewsExample)
        }
