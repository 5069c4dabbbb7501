package com.pritetor.capiramobilev3.base.navigation

import android.app.Activity

import androidx.activity.compose.BackHandler
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun NavigationBackHandler(
    navHostController: NavHostController,
    drawerState: BottomDrawerState,
    cancelLoading: () -> Unit,
    closeDrawer: () -> Unit,
    onBackPressed: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Enabled unconditionally, so this handler replaces the default back behaviour on every screen
    // where it is composed.
    BackHandler(enabled = true) {
        // With no previous back stack entry there is nowhere to pop to, so the hosting activity is
        // finished instead, unless the drawer is open and is closed first.
        if (navHostController.previousBackStackEntry == null && !drawerState.isOpen) (context as? Activity)?.finish()
        else {
            cancelLoading()
            if (drawerState.isOpen) {
                // Closing the drawer suspends for its animation, hence the coroutine; closeDrawer
                // runs without waiting for it.
                coroutineScope.launch { drawerState.close() }
                closeDrawer()
            } else onBackPressed()
        }
    }
}
