/*
 * Exposes navigationManager.navigateByRoute as a (String) -> Unit callback that takes a route
 * string.
 */
package com.pritetor.capiramobilev3.base.navigation

class MyAccountNavigate(private val navigationManager: NavigationManager) : (String) -> Unit{
    override fun invoke(destination: String) {
        navigationManager.navigateByRoute(destination)
    }
}
