/*
 * Passes a scanned ISBN string unchanged to the view model's catalog search.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

class ScanIsbnSearch(private val mainViewModel: MainViewModel) : Function1<String, Unit> {
  override fun invoke(isbn: String) {
    mainViewModel.searchCatalogByISBN(isbn)
  }

}
