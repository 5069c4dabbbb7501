/*
 * Renders the branch details destination from the view model's currently selected branch and a
 * 24-hour-time flag read from the configuration.
 */
package com.pritetor.capiramobilev3.base.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.branches.view.BranchDetailsScreenHolder

class BranchDetailsEntry(
    private val mainViewModel: MainViewModel,
    private val getConfig: () -> V3Config
) : @Composable (NavBackStackEntry) -> Unit {


    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        // getConfig runs on each recomposition, and any missing level of the safe-call chain
        // passes null into getBoolean.
        BranchDetailsScreenHolder(
            mainViewModel.selectedBranch,
            getConfig().libraryConfiguration?.screenConfig?.libraryInformation?.display24HourFormat.getBoolean()
        )
    }

}
