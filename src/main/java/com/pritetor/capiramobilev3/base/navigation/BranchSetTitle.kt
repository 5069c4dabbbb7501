/*
 * Callback that forwards a branch title, which may be null, to MainViewModel as the selected
 * branch title.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel

/** Set the selected branch title. */
class BranchSetTitle(private val mainViewModel: MainViewModel) : (String?) -> Unit {
    override fun invoke(title: String?) { mainViewModel.setSelectedBranchTitle(title) }
}
