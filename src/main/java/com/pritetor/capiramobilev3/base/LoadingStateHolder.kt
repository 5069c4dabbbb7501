/*
 * Exposes a shared loading flag as read-only Compose state, which only the show and hide methods
 * change.
 */
package com.pritetor.capiramobilev3.base

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoadingStateHolder @Inject constructor() {
    private val _loadingState = mutableStateOf(false)
    val loadingState: State<Boolean> = _loadingState

    fun showLoadingIndicator() {
        _loadingState.value = true
    }

    fun hideLoadingIndicator() {
        _loadingState.value = false
    }
}
