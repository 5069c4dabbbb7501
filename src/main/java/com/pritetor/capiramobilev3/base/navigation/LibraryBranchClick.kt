/*
 * Turns a branch click into a call on the shared view model, so screens receive a plain function.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.Branch

class LibraryBranchClick(private val mainViewModel: MainViewModel) : Function1<Branch, Unit> {
  override fun invoke(branch: Branch) {
    mainViewModel.onClickLibraryBranch(branch)
  }
}
