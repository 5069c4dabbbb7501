/*
 * Shows the alert topic selection screen, reading preferences from the device info state holder
 * and sending each topic change back to it.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.alerts.view.AlertTopicsSelectionScreen
import com.pritetor.capiramobilev3.base.DeviceInfoStateHolder

/**
 * Alert Topics List
 */
internal class NavigationHostAlertTopics(
    private val deviceInfoStateHolder: DeviceInfoStateHolder
) {
    /**
     * The back stack entry argument is never read.
     */
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        AlertTopicsSelectionScreen(
            deviceInfoStateHolder.getAlertTopicPreferences(),
            deviceInfoStateHolder::updateAlertTopic
        )
    }
}
