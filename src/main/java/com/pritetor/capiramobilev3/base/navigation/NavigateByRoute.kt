/*
 * Adapts NavigationManager.navigateByRoute to a one-argument function taking the destination route
 * string.
 */
package com.pritetor.capiramobilev3.base.navigation


internal class NavigateByRoute(private val navigationManager: NavigationManager) :
    (String) -> Unit {
    override fun invoke(destination: String): Unit = navigationManager.navigateByRoute(destination)
}
