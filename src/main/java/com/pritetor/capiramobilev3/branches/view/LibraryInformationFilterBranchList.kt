/*
 * Shows a two-column grid of sort-option buttons for a branch list and keeps the chosen option's
 * localized label in the caller's shared MutableState. Tapping the selected button clears the
 * state, and tapping any other button selects it. The "closest" option is shown only when the
 * caller allows it, and is chosen only if a user location already exists; otherwise location setup
 * is started instead.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTFilterButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun LibraryInformationFilterBranchList(
    branchSortTerm: MutableState<String>,
    displaySortByClosest: Boolean,
    userLocationExists: () -> Boolean,
    launchLocationSetup: () -> Unit
) {
    // Held so a tapped label can be recognized as the "closest" option.
    val sortClosest = stringResource(id = R.string.sort_closest)
    // Mutable so the optional "closest" label can be appended last.
    val choices = mutableListOf(
        stringResource(id = R.string.sort_a_z),
        stringResource(id = R.string.sort_z_a),
        stringResource(id = R.string.sort_by_open)
    )

    if (displaySortByClosest) {
        choices.add(
            stringResource(id = R.string.sort_closest)
        )
    }

    // With four choices the grid fills two rows of two; with three, the second row holds one
    // button.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        items(choices) { choice ->
            val isSelected = branchSortTerm.value == choice

            CTFilterButton(title = choice, isSelected = isSelected) {
                // If this selected, then deselect
                if (branchSortTerm.value == choice) {
                    // An empty string stands for no sort chosen.
                    branchSortTerm.value = ""
                }

                // If not selected currently, its the one selected
                else {
                    if (choice == sortClosest) {
                        // Check if user location exists
                        if (userLocationExists()) {
                            branchSortTerm.value = choice
                        }
                        // Try to set up location
                        else {
                            // The sort term stays unchanged here, so the user must tap again after
                            // setup to select this option.
                            launchLocationSetup()
                        }
                    } else {
                        branchSortTerm.value = choice
                    }

                }
            }
        }
    }
}


@Preview
@Composable
private fun LibraryInformationFilterBranchListPreview() {
    V3BaseTheme {
    }
}
