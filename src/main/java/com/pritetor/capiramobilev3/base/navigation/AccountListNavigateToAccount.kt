/*
 * Callback that opens the account screen through the shared navigateToAccount helper.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.base.data.V3Config

/** Navigate to full account screen. */
class AccountListNavigateToAccount(
    private val getConfig: () -> V3Config,
    private val navigationManager: NavigationManager
) : () -> Unit {
    /**
     * This is the same path RequestItemNavigateToAccount uses.
     */
    override fun invoke() = navigateToAccount(getConfig, navigationManager)
}
