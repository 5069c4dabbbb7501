/*
 * Wraps the view model's back-press handling as a plain no-argument function type.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

internal class NavigationHostBackPressed(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.backPressed()
    }
}
