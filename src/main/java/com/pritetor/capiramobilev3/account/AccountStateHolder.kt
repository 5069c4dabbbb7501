package com.pritetor.capiramobilev3.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The stored patron accounts and the one the account screens act for. The default patron saved in
 * storage is selected again (matched by barcode) whenever the list is updated.
 */
@Singleton
class AccountStateHolder @Inject constructor() {
    private val _allAccounts = MutableLiveData<List<V3PatronAccount>>(emptyList())
    val allAccounts: LiveData<List<V3PatronAccount>> = _allAccounts

    var selectedAccount: V3PatronAccount? = null

    fun updatePatronList(list: List<V3PatronAccount>, defaultPatron: V3PatronAccount?) {
        _allAccounts.value = list
        // A null default, or no barcode match, clears the selection. With duplicate barcodes the
        // first match wins, and the selected object comes from the new list.
        selectedAccount = defaultPatron?.let { default -> list.firstOrNull { it.barcode == default.barcode } }
    }

    fun clearSelectedAccount() {
        selectedAccount = null
    }
}
