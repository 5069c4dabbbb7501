/*
 * Wraps the carousels screen in V3BaseTheme for a preview, passing a LiveData already holding the
 * example item list and an empty lambda.
 */
package com.pritetor.capiramobilev3.custom.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.custom.data.carouselItemsListExample
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
private fun CarouselsScreenPreview() {
    V3BaseTheme {
        CarouselsScreen(
            MutableLiveData(carouselItemsListExample),
            {}
        )
    }
}
