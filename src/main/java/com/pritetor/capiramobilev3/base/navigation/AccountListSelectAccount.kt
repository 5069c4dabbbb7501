/*
 * Callback that selects a patron account in MainViewModel.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.data.V3PatronAccount

/** Select account. */
class AccountListSelectAccount(
    private val mainViewModel: MainViewModel
) : (V3PatronAccount) -> Unit {
    override fun invoke(account: V3PatronAccount) {
        // The call is always tagged with the fixed string "account", whichever account is chosen.
        mainViewModel.selectAccount(account, "account")
    }
}
