/*
 * Callback that opens the account screen through the shared navigateToAccount helper, the same way
 * the account list version does.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.base.data.V3Config

/**
 * Navigation callback — navigate to account screen.
 */
class RequestItemNavigateToAccount(
    private val getConfig: () -> V3Config,
    private val navigationManager: NavigationManager
) : () -> Unit {
    override fun invoke() = navigateToAccount(getConfig, navigationManager)
}
