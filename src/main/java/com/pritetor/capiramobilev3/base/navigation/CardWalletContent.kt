/*
 * Navigation destination that builds the card wallet screen from the current config and the
 * account state holder. It also passes the screen brightness captured at construction through to
 * that screen.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.account.AccountStateHolder
import com.pritetor.capiramobilev3.account.view.CardWalletScreen
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.getPrimaryColor

class CardWalletContent(
    private val getConfig: () -> V3Config,
    private val accountStateHolder: AccountStateHolder,
    private val originalScreenBrightness: Float
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The chain is null-safe, so this is null whenever libraryConfiguration or screenConfig is
        // missing.
        val digitalCardInfo =
            getConfig().libraryConfiguration?.screenConfig?.digitalCardInformation

        // getConfig is called again here rather than reused, so each argument reads whatever
        // config the supplier returns at that moment.
        CardWalletScreen(
            digitalCardInfo,
            getConfig().getPrimaryColor(),
            accountStateHolder.selectedAccount,
            accountStateHolder.allAccounts.value,
            originalScreenBrightness
        )
    }
}
