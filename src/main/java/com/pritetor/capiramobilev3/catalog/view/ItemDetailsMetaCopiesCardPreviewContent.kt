/*
 * Renders the copies card for previews, passing only the copies list from the mock item-details
 * result.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.catalog.mocks.itemDetailsResultExample

val itemDetailsMetaCopiesCardPreviewContent: @Composable () -> Unit = {
            ItemDetailsMetaCopiesCard(itemDetailsResultExample.copies)
        }
