/*
 * Callback that hands the chosen patron account to MainViewModel.removeAccountDialog.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.account.data.V3PatronAccount

/** Remove account (show confirmation dialog). */
class AccountListRemoveAccount(
    private val mainViewModel: MainViewModel
) : (V3PatronAccount) -> Unit {
    /**
     * The account comes from the listing screen's remove action.
     */
    override fun invoke(account: V3PatronAccount) {
        mainViewModel.removeAccountDialog(account)
    }
}
