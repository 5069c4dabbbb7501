/*
 * Fills the whole screen with white and centres one indeterminate progress spinner. It takes no
 * parameters and holds no state.
 */
package com.pritetor.capiramobilev3.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Full-screen spinner shown while the configuration is not yet loaded.
 */
@Composable
fun LoadingScreen() {
    // Center on the vertical axis plus CenterHorizontally puts the only child in the middle of the
    // filled area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}
