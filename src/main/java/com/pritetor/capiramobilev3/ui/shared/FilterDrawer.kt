/*
 * Renders a filter panel whose header and body change with the current navigation route.
 * FilterDrawer reads the current page once per recomposition and uses its route in three places:
 * to size the card, to pick the header content and to pick the body. On advancedSearch the options
 * column is bound to catalogViewModel's search parameters and callbacks. On events the same column
 * is bound to mainViewModel's event parameters, and on libraryInformation a branch sort list is
 * shown instead. SearchFilterBadge draws the header's filter icon with a counter badge, and it
 * reads that counter's value on every recomposition.
 */
package com.pritetor.capiramobilev3.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.MainViewModel
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.branches.view.LibraryInformationFilterBranchList
import com.pritetor.capiramobilev3.catalog.CatalogViewModel
import com.pritetor.capiramobilev3.ui.container.FilterOptionsScrollableColumn
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.branchFiltersGrayUnselected
import com.pritetor.capiramobilev3.ui.theme.filterBadgeRed

/**
 * closeDrawer is attached only to the close icon in the header, so nothing else in this composable
 * closes the drawer.
 */
@ExperimentalMaterialApi
@Composable
fun FilterDrawer(
    mainViewModel: MainViewModel,
    catalogViewModel: CatalogViewModel,
    closeDrawer: () -> Unit
) {
    // The remember block keeps the object that currentPage returns on the first composition. Only
    // its value is read again on later recompositions, so if the navigation manager later assigns
    // a new object, this drawer keeps reading the old one.
    val currentPage = remember { mainViewModel.navigationManager.currentPage }.value

    // Adjust height to be 1/3 of the available height for libraryInformation
    val fractionModifier = if (currentPage.route == "libraryInformation") {
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.33f) // 1/3 of the available height
    } else {
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(1f) // Full height for other cases
    }

    // Only the top corners are rounded; the bottom corners are set to zero, so the bottom edge of
    // the card stays square.
    Card(
        modifier = fractionModifier,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        backgroundColor = branchFiltersGrayUnselected
    ) {
        // The header Row has a fixed 15dp padding and no weight, while the body Box takes
        // weight(1f). The body therefore gets whatever height is left: on libraryInformation that
        // is a third of the available height minus the header's height.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header for the filter drawer
            Row(
                modifier = Modifier.fillMaxWidth().padding(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Filter Icon
                Icon(
                    painter = painterResource(id = R.drawable.icon_filter),
                    contentDescription = stringResource(id = R.string.filters),
                    modifier = Modifier.size(24.dp)
                )

                // Title Badge
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Every route except libraryInformation shows the counter badge, including
                    // routes that have no body branch below. On libraryInformation the badge is
                    // replaced by the bold filters title.
                    if(currentPage.route != "libraryInformation") {
                        // The header badge always takes its counter from
                        // mainViewModel.getFilterCounter(), while the advancedSearch body below is
                        // given catalogViewModel.filterCounter.
                        SearchFilterBadge(mainViewModel.getFilterCounter())
                    } else {
                        CTStandardText(
                            text = stringResource(id = R.string.filters),
                            modifier = Modifier.padding(horizontal = 5.dp),
                            fontWeight = V3Theme.StandardText.boldFontWeight
                        )
                    }
                }

                // Close Icon
                Icon(
                    painter = painterResource(id = R.drawable.icon_close_circle),
                    contentDescription = stringResource(id = R.string.close),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(role = Role.Button, onClick = closeDrawer)
                )
            }


            // Body for displaying filter options
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // This when has no else branch, so any route other than these three leaves the Box
                // empty under the header.
                when (currentPage.route) {
                    "advancedSearch" -> {
                        // Every argument and callback for advanced search comes from
                        // catalogViewModel, and eventOptions is null. Adding, removing or swapping
                        // an option goes to the catalog's search filter methods, passing the
                        // option's title along with it.
                        FilterOptionsScrollableColumn(
                            state = catalogViewModel.searchParams,
                            catalogSearchSources = catalogViewModel.config.catalogSearchSources,
                            catalogSelectedSourceDisplayName = catalogViewModel.filterSourceDisplayName,
                            eventOptions = null,
                            filterCounter = catalogViewModel.filterCounter,
                            getSearchOptions = { index ->
                                catalogViewModel.getSearchOptions(index)
                            },
                            removeFilterParam = { title, option ->
                                catalogViewModel.removeSearchFilterParam(title, option)
                            },
                            addFilterParam = { title, option ->
                                catalogViewModel.addSearchFilterParam(title, option)
                            },
                            swapFilterParam = { title, option ->
                                catalogViewModel.swapSearchFilterParamOption(title, option)
                            }
                        )

                    }

                    "events" -> {
                        // The catalog source arguments are passed as null here. eventOptions can
                        // also be null, because the safe call yields null when
                        // config.eventParameters is null. getSearchOptions still reads from
                        // catalogViewModel, but adding, removing and swapping options change
                        // mainViewModel's event parameters.
                        FilterOptionsScrollableColumn(
                            state = mainViewModel.eventParams,
                            catalogSearchSources = null,
                            catalogSelectedSourceDisplayName = null,
                            eventOptions = mainViewModel.config.eventParameters?.options,
                            filterCounter = mainViewModel.getFilterCounter(),
                            getSearchOptions = { index ->
                                catalogViewModel.getSearchOptions(index)
                            },
                            removeFilterParam = { title, option ->
                                mainViewModel.removeEventFilterParam(title, option)
                            },
                            addFilterParam = { title, option ->
                                mainViewModel.addEventFilterParam(title, option)
                            },
                            swapFilterParam = { title, option ->
                                mainViewModel.swapEventFilterParamOption(title, option)
                            }
                        )
                    }

                    "libraryInformation" -> {

                        // userLocationExists is passed as a lambda so it is checked when the
                        // list asks, while displaySortByClosest is evaluated once per recomposition
                        // of this drawer.
                        LibraryInformationFilterBranchList(
                            branchSortTerm =  mainViewModel.branchSortTerm,
                            displaySortByClosest = mainViewModel.displaySortByClosest(),
                            userLocationExists = { mainViewModel.userLocationExists() },
                            launchLocationSetup ={ mainViewModel.launchLocationSetup() }
                        )
                    }
                }
            }

        }
    }
}


/**
 * The badge background and its text both depend on counter.value. For example, a count of 3 gives
 * a red badge showing "3", while a count of 0 or below gives a gray badge with no text. Because
 * value is read during composition, the badge recomposes when the counter changes.
 */
@Composable
fun SearchFilterBadge(
    counter: MutableState<Int>
) {
    BadgedBox(
        badge = {
            Badge(
                backgroundColor = if (counter.value > 0) {
                    filterBadgeRed
                } else {
                    branchFiltersGrayUnselected
                }
                ,
                content = {
                    if (counter.value > 0) {
                        CTStandardText(
                            text = counter.value.toString(),
                            color = Color.White
                        )
                    }
                }
            )
        }
    ) {
        // The filter icon is the content that the badge sits on. It is drawn at 16dp, smaller than
        // the 24dp header icons beside it.
        Icon(
            painter = painterResource(id = R.drawable.filter),
            contentDescription = stringResource(id = R.string.filters),
            modifier = Modifier.size(16.dp)
        )
    }
}


@ExperimentalMaterialApi
@Composable
@Preview
private fun FilterDrawerPreview() {
    V3BaseTheme {
    }
}
