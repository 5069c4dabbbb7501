/*
 * Zero-argument callback that forwards to the main view model's refreshPatronList.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class RefreshPatronList(
    private val mainViewModel: MainViewModel
): () -> Unit {

    override fun invoke() {
        mainViewModel.refreshPatronList()
    }
}
