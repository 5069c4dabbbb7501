/*
 * Supplies the event details screen with LiveData already holding the sample event, so a preview
 * shows fixed content without loading.
 */
package com.pritetor.capiramobilev3.events.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData

import com.pritetor.capiramobilev3.events.mocks.getEventSearchResultExample

internal val eventDetailsScreenPreviewContent: @Composable () -> Unit =
    { EventDetailsScreen(MutableLiveData(getEventSearchResultExample())) }
