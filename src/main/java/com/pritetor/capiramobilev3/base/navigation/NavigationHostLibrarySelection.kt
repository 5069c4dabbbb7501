package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder
import com.pritetor.capiramobilev3.base.config.ConfigState
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.branches.view.LibrarySelectionScreen
import com.pritetor.capiramobilev3.catalog.CatalogViewModel

/**
 * Picking a library either restarts configuration for a new library or goes straight home.
 */
internal class NavigationHostLibrarySelection(
    private val getConfig: () -> V3Config,
    private val sharedPreferenceFunctions: SharedPreferenceFunctions,
    private val navigationManager: NavigationManager,
    private val deviceInfoStateHolder: DeviceInfoStateHolder,
    private val catalogViewModel: CatalogViewModel,
    private val mainViewModel: MainViewModel
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val context = LocalContext.current
        val globalOptions =
            getConfig().globalOptions
        val missingLibraryLink = globalOptions?.missingLibraryLink
        // A config without libraries yields an empty list rather than null for the screen.
        val libraries = getConfig().libraries?.toList() ?: listOf()

        LibrarySelectionScreen(
            libraries,
            !missingLibraryLink.isNullOrBlank(),
            {
                val selectedLibrary = sharedPreferenceFunctions.getSelectedLibrary()
                // A different library than the saved one, or a first choice when none was saved,
                // clears alerts, carousel items and topic ids; the saved library is written after
                // those resets and before SetLibrary starts configuration.
                if (selectedLibrary != it) {

                    // Reset Alert User Preferences
                    deviceInfoStateHolder.clearAlertTopicPreferences()

                    // Reset catalog item
                    catalogViewModel.clearCarouselItems()

                    // clear saved topic ids
                    sharedPreferenceFunctions.resetTopicIds()

                    // Save Library Selection
                    sharedPreferenceFunctions.saveSelectedLibrary(it)

                    // Initiate The Config Process
                    mainViewModel.setConfigState(ConfigState.SetLibrary)
                }
                else {
                    // The saved library was chosen again, so nothing changes.
                    navigationManager.navigateByRoute(homeRoute)
                }
            },
            {
                // The empty-string fallback only covers the type; the option is shown only for a
                // non-blank link.
                mainViewModel.openBrowser(missingLibraryLink ?: "", context)
            },
            {
                mainViewModel.openBrowser(it, context)
            }
        )
    }
}
