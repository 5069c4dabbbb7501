/*
 * Builds the library information destination. It feeds the screen the configured branch list, the
 * stored selected library, and the view model's title and sort state. Small function objects route
 * location, title, sorting and click events back to that same view model.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.SharedPreferenceFunctions
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.branches.view.LibraryInformationScreen
import com.pritetor.capiramobilev3.branches.view.LibraryInformationViewModel
import com.pritetor.capiramobilev3.ui.theme.V3Theme

class LibraryInformationEntry(
  private val getConfig: () -> V3Config,
  private val mainViewModel: MainViewModel,
  private val sharedPreferenceFunctions: SharedPreferenceFunctions,
) : @Composable (NavBackStackEntry) -> Unit {


    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // A fresh LibraryInformationViewModel and fresh callback objects are created on every
        // recomposition, and getConfig is called twice. Arguments are positional, so they must
        // follow LibraryInformationScreen's parameter order.
        LibraryInformationScreen(
            LibraryInformationViewModel(getConfig().branches),
            getConfig(),
            V3Theme.TopNavBar.backgroundColor,
            BranchLocationCheck(mainViewModel),
            sharedPreferenceFunctions.getSelectedLibrary(),
            BranchSetTitle(mainViewModel),
            mainViewModel.selectedBranchTitle,
            mainViewModel.branchSortTerm,
            BranchSortByLocation(mainViewModel),
            LibraryBranchClick(mainViewModel)
        )
    }

}
