/*
 * Holds app-wide device info and alert topic choices, seeded by initializeDeviceInfoStateHolder
 * from stored info and the library configuration. getAlertTopicPreferences builds a working topic
 * list, updateAlertTopic edits it, and saveAlertTopicPreferences turns it into selected and
 * acknowledged ids on deviceInfo before calling the storage, register and log callbacks. Private
 * snapshots of selected and viewed ids drive the launch checks, so initialization must come first.
 */
package com.pritetor.capiramobilev3.base

import com.pritetor.capiramobilev3.base.config.ConfigStateHolder
import com.pritetor.capiramobilev3.base.data.AlertTopic
import com.pritetor.capiramobilev3.base.data.V3DeviceInfo
import com.pritetor.capiramobilev3.base.data.V3LogButtonClickParameters
import com.pritetor.capiramobilev3.base.data.getBoolean

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceInfoStateHolder @Inject constructor(
    private val configStateHolder: ConfigStateHolder
) {
    private var previouslyLaunchedApp = false
    private var previouslySavedTopics = false

    var deviceInfo = V3DeviceInfo()
    /**
     * Holds the same topic objects as the configuration, because getAlertTopicPreferences copies
     * only the list. Edits here therefore also change isSelected on the configured topics.
     */
    private var tempAlertTopicPreferences = mutableListOf<AlertTopic>()
    private var previouslySelectedTopicIds = listOf<String>()
    private var previouslyViewedTopicIds = listOf<String>()

    fun initializeDeviceInfoStateHolder(
        info: V3DeviceInfo,
        previouslyLaunched: Boolean,
        retrieveAlerts: () -> Unit,
    ) {
        this.deviceInfo = info
        previouslySelectedTopicIds = this.deviceInfo.topicIds
        previouslyViewedTopicIds = this.deviceInfo.acknowledgedTopicIds
        previouslyLaunchedApp = previouslyLaunched
        // With no stored selection, deviceInfo is seeded with the configured required topic ids
        // while the snapshot stays empty. For example, topics A (required) and B (optional) give
        // topicIds [A].
        if (previouslySelectedTopicIds.isEmpty()) {
            val requiredTopicIds =
                configStateHolder.config.libraryConfiguration?.screenConfig?.alertTopicInformation?.topics?.filter { it.topicRequired == 1 }
            this.deviceInfo.topicIds = requiredTopicIds?.map { it.topicId ?: "" } ?: emptyList()
        }

        if (previouslyViewedTopicIds.isNotEmpty()) {
            retrieveAlerts()
        }
    }

    fun isFirstLaunch(): Boolean {
        // Reading the flag also sets previouslyLaunchedApp. Only the first call with nothing
        // launched or saved returns true, and every later call returns false.
        return (!(previouslyLaunchedApp || previouslySavedTopics)).apply {
            setPreviouslyLaunched()
        }
    }

    fun setPreviouslyLaunched() {
        previouslyLaunchedApp = true
    }

    fun setPreviouslySavedTopics(setting: Boolean) {
        previouslySavedTopics = setting
    }

    fun shouldShowAlertTopicsFullScreen(topics: List<AlertTopic>): Boolean {
        if (topics.isEmpty())
            return false

        // Before any launch or save, the full screen always shows. Afterwards it shows if a
        // required topic is unselected or any id is unviewed. For example, viewed [A, B] with
        // topics A, B, C returns true because of C. Topics without an id are skipped.
        if (previouslyLaunchedApp || previouslySavedTopics) {
            var hasOutstandingTopics = false
            var hasUnviewedTopics = false
            topics.forEach { topic ->
                topic.topicId?.let { topicId ->
                    if (topic.topicRequired == 1 && !previouslySelectedTopicIds.contains(
                            topicId
                        )
                    ) {
                        hasOutstandingTopics = true
                    }
                    if (!previouslyViewedTopicIds.contains(topicId)) {
                        hasUnviewedTopics = true
                    }
                }
            }
            return hasOutstandingTopics || hasUnviewedTopics
        } else {
            return true
        }
    }

    fun getAlertTopicPreferences(): List<AlertTopic> {
        val topics =
            configStateHolder.config.libraryConfiguration?.screenConfig?.alertTopicInformation?.topics
                ?.toMutableList() ?: mutableListOf()

        topics.forEach { topic ->
            topic.isSelected = previouslySelectedTopicIds.contains(topic.topicId)
            // isNew is recomputed only once something has been viewed, so on a first run each
            // topic keeps its existing isNew.
            if (previouslyViewedTopicIds.isNotEmpty()) {
                topic.isNew = !previouslyViewedTopicIds.contains(topic.topicId)
            }
        }
        // The working list is replaced, not merged, so earlier updateAlertTopic edits are
        // discarded.
        tempAlertTopicPreferences.clear()
        tempAlertTopicPreferences.addAll(topics)
        return topics
    }

    /**
     * Acknowledged ids and previouslyLaunchedApp are kept. Because the working list is emptied, a
     * save right after stores no selected topics.
     */
    fun clearAlertTopicPreferences() {
        tempAlertTopicPreferences.clear()
        previouslySavedTopics = false
        previouslySelectedTopicIds = listOf()
        deviceInfo.topicIds = listOf()
    }

    /**
     * Only topics from the last getAlertTopicPreferences call can change. An unknown id changes
     * nothing.
     */
    fun updateAlertTopic(alertTopicID: String, isSelected: Boolean) {
        tempAlertTopicPreferences.forEach { tempAlertTopic ->
            if (tempAlertTopic.topicId == alertTopicID) {
                tempAlertTopic.isSelected = isSelected
            }
        }
    }

    fun saveAlertTopicPreferences(
        navigateBackOnSave:Boolean = true,
        storageSaveAlertTopicPreferences: () -> Unit,
        requestV3AlertsRegister: (Boolean,Boolean) -> Unit,
        requestV3LogEntry: (List<V3LogButtonClickParameters>) -> Unit
    ) {
        val selectedTopicIds = mutableListOf<String>()
        // Acknowledged ids only grow. Every working topic is added to the existing set, which
        // drops duplicates.
        val acknowledgedTopicIds = deviceInfo.acknowledgedTopicIds.toMutableSet()
        val topicNames = mutableListOf<String>()

        tempAlertTopicPreferences.forEach { topic ->
            topic.topicId?.let {
                acknowledgedTopicIds.add(it)
            }
            acknowledgedTopicIds.add(topic.topicId ?: "")
            // Required topics count as selected even when unticked. For example, required A
            // unticked plus optional B ticked yields topicIds [A, B].
            if (getBoolean(topic.topicRequired) || topic.isSelected) {
                topic.topicId?.let {
                    selectedTopicIds.add(it)
                    topicNames.add(topic.topicName ?: "")
                }
            }
        }


        // State is updated before the callbacks run, so they see the new deviceInfo.
        deviceInfo.topicIds = selectedTopicIds
        deviceInfo.acknowledgedTopicIds = acknowledgedTopicIds.toList()
        previouslySelectedTopicIds = selectedTopicIds
        previouslyViewedTopicIds = acknowledgedTopicIds.toList()
        // The entry's href is the selected topic names joined by commas.
        requestV3LogEntry(
            listOf(
                V3LogButtonClickParameters(
                    label = "Save Alert Topic Preferences",
                    context = "Save Alert Topic Preferences",
                    href = topicNames.joinToString()
                )
            )
        )
        storageSaveAlertTopicPreferences()
        requestV3AlertsRegister(false,navigateBackOnSave)
    }
}
