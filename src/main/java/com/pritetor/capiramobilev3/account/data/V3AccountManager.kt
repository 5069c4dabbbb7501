/*
 * Returns patronTestAccount1 from the mocks package as the default account on every call.
 */
package com.pritetor.capiramobilev3.account.data

import com.pritetor.capiramobilev3.account.mocks.patronTestAccount1

class V3AccountManager {
    fun getDefaultAccount (): V3PatronAccount {
        return patronTestAccount1
    }
}
