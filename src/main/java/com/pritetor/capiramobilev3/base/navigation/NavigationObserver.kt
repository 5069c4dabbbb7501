package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController

/**
 * A NavController Observer to notify caller of current destination of navigation
 */
@Composable
fun NavigationObserver(navHostController: NavHostController, setCurrentPage: (String?) -> Unit) {
    // Keyed on the controller, so collection restarts only when a different controller is
    // supplied.
    LaunchedEffect(navHostController) {
        // Reports the route on every back stack change; a destination without a route reports
        // null.
        navHostController.currentBackStackEntryFlow.collect {
            setCurrentPage(it.destination.route)
        }
    }
}
