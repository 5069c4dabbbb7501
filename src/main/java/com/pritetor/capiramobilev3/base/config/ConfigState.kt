/*
 * Lists the configuration loading steps and outcomes as sealed states, so `when` checks must cover
 * each state.
 */
package com.pritetor.capiramobilev3.base.config

sealed class ConfigState {
    object Initial : ConfigState()
    object PrepareCaches : ConfigState()
    object ConsumeCaches : ConfigState()
    /**
     * The flag records whether a download is forced even if a configuration already exists.
     */
    data class DownloadConfiguration(val forceDownloadConfig: Boolean) : ConfigState()
    object SetLibrary : ConfigState()
    object NetworkError : ConfigState()
    object DisplayLibrarySelectionScreen : ConfigState()
    object DisplayFullyLoadedScreen : ConfigState()
}
