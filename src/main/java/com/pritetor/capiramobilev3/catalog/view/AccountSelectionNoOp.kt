/*
 * Selection callback that ignores the chosen patron account and does nothing.
 */
package com.pritetor.capiramobilev3.catalog.view

import com.pritetor.capiramobilev3.account.data.V3PatronAccount

internal object AccountSelectionNoOp : (V3PatronAccount) -> Unit {
    override fun invoke(account: V3PatronAccount) {}
}
