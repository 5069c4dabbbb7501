/*
 * Renders the metadata holder for previews. The mock details, similar items and reviews are each
 * wrapped in a MutableLiveData that already holds its value, so there is data on the first frame.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData

import com.pritetor.capiramobilev3.catalog.mocks.itemDetailsResultExample
import com.pritetor.capiramobilev3.catalog.mocks.itemReviewsExample
import com.pritetor.capiramobilev3.catalog.mocks.itemSimilarResultExample

/**
 * Arguments are positional, so their order must match the holder's parameters.
 */
val itemDetailsMetaDataHolderPreviewContent: @Composable () -> Unit = {
            ItemDetailsMetaDataHolder(
                MutableLiveData(itemDetailsResultExample),
                MutableLiveData(itemSimilarResultExample),
                MutableLiveData(itemReviewsExample)
            )
        }
