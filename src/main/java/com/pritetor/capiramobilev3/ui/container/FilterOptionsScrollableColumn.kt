/*
 * Shows a scrollable filter panel: an optional row of catalog sources, then one group of filter
 * buttons for each option list that has values, then empty space at the end. The option lists are
 * held in remembered state, starting from eventOptions or, if that is null, from
 * getSearchOptions("ILSWS"). CatalogSourceRow replaces that list when another source is picked.
 * Which buttons look selected comes from the observed LiveData map, keyed by webservice parameter.
 * Clicks only call the add, remove or swap callbacks and adjust filterCounter, so the highlight
 * changes only after the LiveData sends a new map.
 */
package com.pritetor.capiramobilev3.ui.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.CatalogSearchSource
import com.pritetor.capiramobilev3.base.data.Options
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.toLocale
import com.pritetor.capiramobilev3.ui.standards.CTFilterButton
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3LightGray
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun FilterOptionsScrollableColumn(
    state: LiveData<out HashMap<String, List<String>>?>,
    catalogSearchSources:List<CatalogSearchSource>?,
    catalogSelectedSourceDisplayName:MutableState<String>?,
    eventOptions:List<Options>?,
    filterCounter:MutableState<Int>,
    getSearchOptions:(String)->List<Options>,
    removeFilterParam: (String, String) -> Unit,
    addFilterParam:  (String, String) -> Unit,
    swapFilterParam: (String, String) -> Unit,
) {
    // remember keeps the first value across recompositions, so a later change to eventOptions is
    // not picked up here; only a source click in CatalogSourceRow replaces the list.
    val eventOptionsList = remember{ mutableStateOf(eventOptions ?: getSearchOptions("ILSWS")) }
    val stateParams = state.observeAsState()
    LazyColumn(modifier = Modifier
        .background(Color.White),
    ){
        item{
            // The "ILSWS" source is listed first
            catalogSearchSources?.let{sources->
                val sortedSources = sources.sortedBy { it.sourceParameter != "ILSWS" }
                // The source row is drawn only when both the source list and the selected-name
                // holder are non-null.
                catalogSelectedSourceDisplayName?.let{displayName->
                    CatalogSourceRow(sortedSources,displayName,eventOptionsList,getSearchOptions)
                }
            }
        }
        items(
            eventOptionsList.value
        ){options->
            if(options.values.isNotEmpty()) {
                val label = options.labels?.toLocale() ?: ""
                val webserviceParameter = options.webserviceParameter ?: ""
                val multiSelect = options.multiSelect.getBoolean()
                // A missing key, or a map that has not arrived yet, gives an empty list, so no
                // button in the group is selected; a null parameter is looked up under "".
                val paramList = stateParams.value?.get(webserviceParameter) ?: emptyList()
                CTStandardText(label, modifier = Modifier.padding(10.dp), fontWeight = V3Theme.StandardText.boldFontWeight)
                FlowRow(Modifier.padding(start = 5.dp).fillMaxWidth(), mainAxisSize = SizeMode.Expand, mainAxisAlignment = MainAxisAlignment.Start) {
                    options.values.forEach{
                        CTFilterButton(
                            it,
                            isSelected = paramList.contains(it),
                            onClick = {
                                val noParams = paramList.isEmpty()
                                val filterExists = paramList.contains(it)
                                if(filterExists){
                                    // Clicking a value that is already selected removes it and
                                    // lowers the counter by one.
                                    removeFilterParam(webserviceParameter, it)
                                    filterCounter.value = filterCounter.value.minus(1)
                                }else if(noParams){
                                    // The first value for a parameter is added whether or not the
                                    // group allows multiple selection.
                                    addFilterParam(webserviceParameter, it)
                                    filterCounter.value = filterCounter.value.plus(1)
                                }
                                else if(multiSelect){
                                    // Multi-select groups collect values, and each added value
                                    // raises the counter by one.
                                    addFilterParam(webserviceParameter, it)
                                    filterCounter.value = filterCounter.value.plus(1)
                                }else{
                                    // In a single-select group that already has a value, the new
                                    // value is swapped in and the counter is left unchanged.
                                    swapFilterParam(webserviceParameter, it)
                                }
                            })
                    }
                }
                Spacer(Modifier.height(10.dp))
                Divider(
                    Modifier
                        .padding(horizontal = 10.dp),
                    color = V3LightGray
                )
            }
        }
        // Trailing space after the filter options
        item{
            Spacer(Modifier.height(100.dp))
        }
    }
}

/**
 * Selection is matched by display name, not by source parameter, and a null display name is shown
 * and compared as "".
 */
@Composable
private fun CatalogSourceRow(
    searchSources:List<CatalogSearchSource>,
    selectedSourceDisplayName:MutableState<String>,
    eventOptionsList:MutableState<List<Options>>,
    getSearchOptions:(String)->List<Options>
){
    val sourceLabel = stringResource(R.string.source)
    CTStandardText(sourceLabel, modifier = Modifier.padding(10.dp),fontWeight = V3Theme.StandardText.boldFontWeight)
    FlowRow(Modifier.padding(start = 5.dp)) {
        searchSources.forEach { source ->
            val displayName = source.displayName ?: ""
            CTFilterButton(
                displayName,
                isSelected = displayName == selectedSourceDisplayName.value,
                onClick = {
                    if(displayName != selectedSourceDisplayName.value){
                        // The new options come from the source parameter ("" when null). Both
                        // writes go to state that FilterOptionsScrollableColumn reads, so the list
                        // is drawn again with the new groups. Filters already in the LiveData map
                        // are not cleared here.
                        eventOptionsList.value = getSearchOptions(source.sourceParameter ?: "")
                        selectedSourceDisplayName.value = displayName
                    }
                }
            )
        }
    }
    Spacer(Modifier.height(10.dp))
    Divider(
        Modifier
            .padding(horizontal = 10.dp),
        color = V3LightGray
    )
}
