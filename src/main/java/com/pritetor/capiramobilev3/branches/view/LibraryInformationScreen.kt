/*
 * Builds the library information screen from the app configuration: an optional search bar, an
 * optional branch map and a branch list below them. Flags read from the configuration decide which
 * sections appear. The search text is owned here and shared by the search input and the list. The
 * map receives the setSelectedBranchTitle callback, while the list receives selectedBranchTitle
 * and the sort state, so any link between the two panes passes through the caller.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.Library
import com.pritetor.capiramobilev3.base.data.LibraryConfiguration
import com.pritetor.capiramobilev3.base.data.LibraryInformation
import com.pritetor.capiramobilev3.base.data.ScreenConfig
import com.pritetor.capiramobilev3.base.data.V3Config
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.standards.CTSearchInput
import com.pritetor.capiramobilev3.ui.theme.v3Blue
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

import java.util.ArrayList

@Composable
fun LibraryInformationScreen(
    viewModel: LibraryInformationViewModel,
    config: V3Config,
    searchBarBackgroundColor: Color,
    locationCheck: () -> Unit,
    library: Library?,
    setSelectedBranchTitle: (String) -> Unit,
    selectedBranchTitle: LiveData<String?>,
    branchSortTerm: MutableState<String>,
    sortByUserLocation: (ArrayList<Branch>) -> ArrayList<Branch>,
    onClickLibraryBranch: (Branch) -> Unit
) {
    // Each link in the configuration chain may be null, so these values are nullable and are only
    // ever read through getBoolean.
    val displayMap = config.libraryConfiguration?.screenConfig?.libraryInformation?.displayMap
    val displaySearchBar =
        config.libraryConfiguration?.screenConfig?.libraryInformation?.displaySearchBar
    // The search text survives recomposition but lives only as long as this composable stays in
    // composition, so leaving the screen clears it.
    val searchString = remember { mutableStateOf("") }
    // This call sits in the composable body, so it runs again on every recomposition, not once per
    // screen visit.
    locationCheck()

    Column(modifier = Modifier.fillMaxSize()) {

        if (displaySearchBar.getBoolean()) {
            CTSearchInput(
                modifier = Modifier.background(searchBarBackgroundColor),
                searchPlaceholder = stringResource(R.string.search),
                searchTerm = searchString
            )
        }

        if (displayMap.getBoolean()) {
            // With the map shown, weights 3 and 7 split the height left after the search bar 30/70
            // between the map and the list. Without it, the list's weight is the only one, so the
            // list takes all of that space.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
            ) {
                LibraryInformationGoogleMap(viewModel.branches, setSelectedBranchTitle)
            }

        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(7f)

        ) {
            // The list and the map both read viewModel.branches, so they work from the same branch
            // data.
            LibraryInformationBranchListHolder(
                viewModel = viewModel,
                librarySelectionSelectedLibrary = library,
                branches = viewModel.branches,
                branchSortTerm = branchSortTerm,
                selectedBranchTitle = selectedBranchTitle,
                display24HourFormat = config.libraryConfiguration?.screenConfig?.libraryInformation?.display24HourFormat.getBoolean(),
                searchTerm = searchString,
                sortByUserLocation = sortByUserLocation,
                onClickLibraryBranch = onClickLibraryBranch,
            )
        }
    }
}

@Preview
@Composable
private fun LibraryInformationScreenPreview() {
    // A minimal configuration lets the preview render without real data. All callbacks are no-ops,
    // and the sort function returns its input unchanged.
    val config = V3Config(
        libraryConfiguration = LibraryConfiguration(screenConfig = ScreenConfig(libraryInformation = LibraryInformation(null, null, 1, 1)))
    )
    V3BaseTheme {
        LibraryInformationScreen(
            viewModel = LibraryInformationViewModel(config.branches),
            config = config,
            searchBarBackgroundColor = v3Blue,
            locationCheck = { },
            library = Library(""),
            setSelectedBranchTitle = {},
            selectedBranchTitle = MutableLiveData(""),
            branchSortTerm = remember { mutableStateOf("") },
            sortByUserLocation = { list -> list },
            onClickLibraryBranch = { _ -> }
        )
    }
}
