/*
 * Shows the full-screen alert topic selection over the state holder's preferences and routes topic
 * changes to the holder. Its last callback has the holder save the preferences, given view model
 * functions for storage, alerts registration and screen-name logging.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.alerts.view.AlertTopicsSelectionFullScreen
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder

internal class NavigationHostAlertTopicsFullScreen(
    private val deviceInfoStateHolder: DeviceInfoStateHolder,
    private val mainViewModel: MainViewModel
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        AlertTopicsSelectionFullScreen(
            null,
            deviceInfoStateHolder.getAlertTopicPreferences(),
            deviceInfoStateHolder::updateAlertTopic,
            {
                // Bound method references let the holder call these view model functions without
                // holding the view model itself.
                deviceInfoStateHolder.saveAlertTopicPreferences(
                    true,
                    mainViewModel::storageSaveAlertTopicPreferences,
                    mainViewModel::requestV3AlertsRegister,
                    mainViewModel::requestV3LogEntryBaseScreenName
                )
            }
        )
    }
}
