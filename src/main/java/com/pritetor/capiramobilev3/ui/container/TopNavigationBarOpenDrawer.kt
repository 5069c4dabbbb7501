/*
 * Opens the given Material bottom drawer; as a suspend function it must be called from a
 * coroutine.
 */
package com.pritetor.capiramobilev3.ui.container

import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
private suspend fun openDrawer(drawerState: BottomDrawerState) {
    drawerState.open()
}
