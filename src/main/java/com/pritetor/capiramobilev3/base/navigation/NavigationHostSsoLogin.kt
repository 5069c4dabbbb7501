/*
 * Exposes the view model's SSO account login as a function, forwarding the restart flag and info
 * map unchanged.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

internal class NavigationHostSsoLogin(
    private val viewModel: MainViewModel
) : (Boolean, Map<String, Any>) -> Unit {
    override fun invoke(restart: Boolean, info: Map<String, Any>) {
        viewModel.performSSOAccountLogin(restart, info)
    }
}
