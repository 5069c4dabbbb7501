/*
 * Wraps screen content in a full-size bottom drawer that holds the filter drawer, and closes it
 * only through the drawer's own callback, which then notifies both view models.
 */
package com.pritetor.capiramobilev3.ui.shared

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun FilterDrawerHolder(
    mainViewModel: MainViewModel,
    catalogViewModel: CatalogViewModel,
    drawerState: BottomDrawerState,
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // `close()` suspends until the drawer animation ends, so both `drawerClosed()` calls run only
    // after the drawer is fully shut, main view model first.
    val closeDrawer = {
        coroutineScope.launch {
            drawerState.close()
            mainViewModel.drawerClosed()
            catalogViewModel.drawerClosed()
        }
    }
    // Gestures are off, so swipes cannot open or dismiss the drawer; only `drawerState` and the
    // filter drawer's close callback move it.
    BottomDrawer(
        drawerContent = { FilterDrawer(mainViewModel, catalogViewModel) { closeDrawer() } },
        modifier = Modifier.fillMaxSize(),
        drawerState = drawerState,
        gesturesEnabled = false,
        drawerBackgroundColor = Color.Transparent,
        content = { content() }
    )
}
