/*
 * Callback that returns the branch list as reordered by MainViewModel's sortByUserLocation.
 */
package com.pritetor.capiramobilev3.base.navigation

import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.Branch

/** Sort branches by the user's location. */
class BranchSortByLocation(private val mainViewModel: MainViewModel) : (ArrayList<Branch>) -> ArrayList<Branch> {
    override fun invoke(branches: ArrayList<Branch>): ArrayList<Branch> {
        // Returns the view model's result unchanged.
        return mainViewModel.sortByUserLocation(branches)
    }
}
