/*
 * Renders the details card for previews, passing only the details field of the mock item-details
 * result.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.catalog.mocks.itemDetailsResultExample

val itemDetailsMetaDetailsCardPreviewContent: @Composable () -> Unit = {
            ItemDetailsMetaDetailsCard(itemDetailsResultExample.details)
        }
