/*
 * Renders the similar-items card for previews, passing the mock similar result directly rather
 * than wrapping it in LiveData.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

import com.pritetor.capiramobilev3.catalog.mocks.itemSimilarResultExample

val itemDetailsMetaSimilarCardPreviewContent: @Composable () -> Unit = {
                                        ItemDetailsMetaSimilarCard(itemSimilarResultExample)
                                    }
