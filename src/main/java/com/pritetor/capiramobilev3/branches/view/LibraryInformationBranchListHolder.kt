/*
 * Shows a library's branches as a scrolling list of cards, one per row on phones and two per row
 * on tablets. The holder writes today's opening-hours text into each branch, picks the list order
 * from the current sort term, and hands a copy of that list to LibraryInformationBranchList. That
 * function groups branches into pairs on tablets and hides cards that don't match the search term.
 * A keyed effect scrolls to the selected branch title or to the selected library's row, and
 * ScrollToTop returns to the top when a sort is applied.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.Library
import com.pritetor.capiramobilev3.base.data.convertHoursToTodayOpenCloseString
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import kotlinx.coroutines.launch

@Composable
fun LibraryInformationBranchListHolder(
    viewModel: LibraryInformationViewModel,
    librarySelectionSelectedLibrary: Library?,
    branches: ArrayList<Branch>,
    branchSortTerm: MutableState<String>,
    selectedBranchTitle: LiveData<String?>,
    display24HourFormat: Boolean,
    searchTerm: MutableState<String>,
    sortByUserLocation: (ArrayList<Branch>) -> ArrayList<Branch>,
    onClickLibraryBranch: (Branch) -> Unit
) {
    val modelBranches = viewModel.branches
    val sortTerm = branchSortTerm.value
    val selectedBranch =  selectedBranchTitle.observeAsState().value
    var sortedBranches: ArrayList<Branch> = branches
    // Row of the selected library within the view model's list; when no branch matches, the clamp
    // below makes it 0, the top.
    var selectedLibraryIndex = modelBranches.indexOfFirst { librarySelectionSelectedLibrary?.libcode == it.libcode }
    if (selectedLibraryIndex < 0 ) { selectedLibraryIndex = 0 }

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Restarts whenever the selected title or library row changes. It runs after this composition
    // finishes, so it reads sortedBranches after the sort block below has reassigned it.
    LaunchedEffect(selectedBranch, selectedLibraryIndex){
        // A null or empty title maps to 0. A match on the first row also gives 0, and no match
        // gives -1; these cases take the non-animated path below. The index is the branch's row
        // in the list as shown: sorted, and two branches a row on tablets.
        val selectedBranchIndex = if(selectedBranch.isNullOrEmpty()) 0
        else {
            // Tablet example: a title at position 5 sits in row 5 / 2 = 2, while position 1 gives
            // row 0 and takes the jump path; no match gives -1 / 2, which is 0 in Kotlin integer
            // division.
            sortedBranches.indexOfFirst {
                it.name == selectedBranch
            }.let { if (V3Theme.isTablet && sortedBranches.count() > 1) it / 2 else it }
        }
        // Index 0 or no match jumps straight to the selected library's position. Any other title
        // match animates to that branch.
        if(selectedBranchIndex <= 0){
            listState.scrollToItem(index = selectedLibraryIndex )
        }
        else {
            // The animation runs in the composable's own scope rather than the effect's, so
            // restarting the effect with new keys does not cancel it.
            coroutineScope.launch {
                listState.animateScrollToItem( index = selectedBranchIndex)
            }
        }
    }

    // Recomputes today's open and close text on every composition and stores it on each view-model
    // branch, so a change to the 24-hour setting appears on the next recomposition.
    modelBranches.forEach { branch ->
        branch.todaysHours = convertHoursToTodayOpenCloseString(
            hours = branch.hours,
            useMilitaryTime = display24HourFormat,
            showCloseHours =  true ,
            isTemporarilyClosed = getBoolean(branch.hours?.temporaryClosure)
        )
    }

    // Sort terms are matched against localized strings. A-Z and Z-A show the view model's list
    // after the view model's sort call. Closest and open order the passed-in branches instead. Any
    // other non-empty term shows the view model's list as it is, and an empty term keeps the
    // passed-in list.
    if (sortTerm == stringResource(id = R.string.sort_a_z)) {
        viewModel.didSortAtoZ()
        // Each ScrollToTop call has its own place in the composition. Switching to a different
        // sort term adds a new effect that scrolls to the top once, and staying on the same term
        // does not scroll again.
        ScrollToTop(listState)
        sortedBranches = modelBranches
    }
    else if (sortTerm == stringResource(id = R.string.sort_z_a)) {
        viewModel.didSortZtoA()
        ScrollToTop(listState)
        sortedBranches = modelBranches
    }
    else if (sortTerm == stringResource(id = R.string.sort_closest)) {
        sortedBranches =
           sortByUserLocation(branches)
        ScrollToTop(listState)
    }
    else if (sortTerm == stringResource(id = R.string.sort_by_open)) {
        sortedBranches = viewModel.didSortByOpen(branches)
        ScrollToTop(listState)
    } else if ("" != sortTerm) {
        sortedBranches = modelBranches
    }

    LibraryInformationBranchList(
        viewModel = viewModel,
        listState = listState,
        // A copy, since the sorts reorder the same list in place and the list must see a new one.
        sortedBranches = ArrayList(sortedBranches),
        searchTerm = searchTerm,
        display24HourFormat = display24HourFormat,
        onClickLibraryBranch = onClickLibraryBranch
    )
}

/**
 * The effect key never changes, so the scroll runs only when this call enters the composition.
 */
@Composable
private fun ScrollToTop(listState: LazyListState) {
    LaunchedEffect(true){
        listState.scrollToItem(0)
    }
}

@Composable
internal fun LibraryInformationBranchList(
    viewModel: LibraryInformationViewModel,
    listState: LazyListState,
    sortedBranches: ArrayList<Branch>,
    searchTerm: MutableState<String>,
    display24HourFormat: Boolean,
    onClickLibraryBranch: (Branch) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        // Split list into two per row on tablets when there is more than one item in list
        if (V3Theme.isTablet && sortedBranches.count() > 1) {
            // Five branches give the rows [1, 2], [3, 4] and [5].
            val pairedBranches = arrayListOf<List<Branch>>()
            val currentList: ArrayList<Branch> = arrayListOf()
            sortedBranches.forEachIndexed { index, branch ->
                currentList.add(branch)
                if (currentList.size == 2 || index == sortedBranches.count() -1) {
                    // toList copies the pair before currentList is cleared and reused; storing
                    // currentList itself would leave every row empty.
                    pairedBranches.add(currentList.toList())
                    currentList.clear()
                }
            }
            items(pairedBranches) { item ->

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 5.dp)
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    for (branch in item) {
                        Box(
                            Modifier
                                .weight(0.5f)
                        ) {
                            // A card that fails the search is left out, but its Box and row
                            // remain. Rows therefore keep their indices from the sorted list, and
                            // the holder's scroll targets still line up.
                            if (viewModel.branchContainsTerm(
                                    branch,
                                    searchTerm.value
                                )
                            ) {
                                LibraryInformationCard(
                                    branch = branch,
                                    display24HourFormat = display24HourFormat,
                                    isTablet = true,
                                    onClick = { onClickLibraryBranch(branch) }
                                )
                            }
                        }
                        // Only a lone last branch reaches this. The spacer takes the other half of
                        // the row, so that card stays half width instead of stretching.
                        if (item.count() == 1) {
                            Spacer(modifier = Modifier.weight(0.5f))
                        }
                    }
                }

            }
        } else {
            // Each branch keeps its list item even when the search hides its card, so item indices
            // match positions in sortedBranches.
            items(sortedBranches) { item ->
                if (viewModel.branchContainsTerm(
                        item,
                        searchTerm.value
                    )
                ) {
                    LibraryInformationCard(
                        branch = item,
                        display24HourFormat = display24HourFormat,
                        onClick = { onClickLibraryBranch(item) }
                    )
                }
            }
        }
    }
}

@Preview(showBackground = false, widthDp = 600, heightDp = 150)
@Composable
private fun LibraryInformationBranchListPreview() {
    // Renders the theme wrapper with no content inside.
    V3BaseTheme() {
    }
}
