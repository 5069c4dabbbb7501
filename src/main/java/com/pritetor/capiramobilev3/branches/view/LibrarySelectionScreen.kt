/*
 * Shows a searchable list of libraries and lets the user pick one before continuing.
 * LibrarySelectionScreen holds the current selection and search text as remembered state. It
 * filters the list by a case-insensitive match on display name and draws each match with
 * LibrarySelectionLibraryRow, which writes a tapped library back into the shared selection. The
 * Continue button opens a confirmation dialog, and only that dialog's continue action calls
 * onContinue with the selected library.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.DialogState
import com.pritetor.capiramobilev3.base.data.Library
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.standards.CTArrowIcon
import com.pritetor.capiramobilev3.ui.standards.CTSearchInput
import com.pritetor.capiramobilev3.ui.standards.CTStandardDialog
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3LightGray

@ExperimentalMaterialApi
@Composable
fun LibrarySelectionScreen(
    libraries: List<Library>,
    showLibraryLink: Boolean,
    onContinue: (Library) -> Unit,
    onLibraryLink: () -> Unit,
    launchBrowser: (String) -> Unit
) {
    // Shared with every row, which writes the tapped library into it; its displayName decides
    // whether Continue is enabled.
    val selectedLibrary = remember { mutableStateOf(Library()) }
    // Passed to CTSearchInput as state; the list below filters on its current value at each
    // recomposition.
    val searchTerm = remember { mutableStateOf("") }

    // Both dialog callbacks reset this to false, so the dialog closes whether the user confirms or
    // dismisses.
    var showDialog by remember { mutableStateOf(false) }
    if (showDialog) {
        // A null display name is shown in the dialog as an empty string.
        val name = selectedLibrary.value.displayName ?: ""
        // onContinue reads selectedLibrary when the user confirms, not when the dialog opens, so
        // it passes whatever is selected at that moment.
        CTStandardDialog(
            DialogState.LibrarySelectionScreen(
                name,
                onContinue = {
                    showDialog = false
                    onContinue(selectedLibrary.value)
                },
                dismiss = {
                    showDialog = false
                }
            )
        )
    }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CTSearchInput(
                Modifier.background(V3LightGray),
                stringResource(id = R.string.search),
                searchTerm
            )

            CTStandardText(
                stringResource(id = R.string.please_select_your_library),
                Modifier.padding(vertical = 16.dp)
            )

            // weight(1f) gives the list the remaining height, which keeps the link and button at
            // the bottom of the column.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Every library still gets an item slot; libraries that don't match the search
                // emit no content. For example, the search "park" matches a library named "Oak
                // Park Library" because case is ignored.
                items(libraries) { library ->
                    if (searchTerm.value.isEmpty()) {
                        LibrarySelectionLibraryRow(
                            library = library,
                            selectedLibrary = selectedLibrary,
                            launchBrowser = launchBrowser
                        )
                    } else {
                        // Comparing with true makes a null display name count as no match.
                        if (library.displayName?.contains(searchTerm.value, true) == true) {
                            LibrarySelectionLibraryRow(
                                library = library,
                                selectedLibrary = selectedLibrary,
                                launchBrowser = launchBrowser
                            )
                        }
                    }
                }
            }

            if (showLibraryLink) {
                CTStandardText(
                    stringResource(id = R.string.dont_see_your_library_click_here),
                    Modifier.padding(vertical = 8.dp).clickable { onLibraryLink() }
                )
            }
            val text = stringResource(id = R.string.continue_)
            // A null displayName gives false through the elvis operator, and a blank one is also
            // disabled.
            val enabled = selectedLibrary.value.displayName?.isNotBlank() ?: false
            CTTextButton(
                Modifier.padding(bottom = 20.dp),
                text,
                enabled,
                onClick = {
                    showDialog = true
                }
            )
        }
}

@Composable
private fun LibrarySelectionLibraryRow(
    library: Library,
    selectedLibrary: MutableState<Library>,
    launchBrowser: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (library == selectedLibrary.value) V3LightGray else Color.White)
            .clickable {
                // Libraries with an app store link are opened in the browser instead of being selected
                val link = library.appstoreLink.orEmpty()
                // A blank link such as "  " counts as no link, so that library is selected instead
                // of opened in the browser.
                if (link.isNotBlank()) {
                    launchBrowser(link)
                } else {
                    selectedLibrary.value = library
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null imageData draws nothing, a blank one reserves a 100dp-tall spacer, and any other
        // value is decoded from Base64 into a bitmap.
        library.imageData?.let {
            if (it.isBlank()) {
                Spacer(
                    modifier = Modifier
                        .height(100.dp)
                        .padding(vertical = 8.dp)
                )
            } else {
                Image(
                    bitmap = it.convertBase64().asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(100.dp)
                        .padding(8.dp)
                )
            }
        }
        // weight(1f) lets the name fill the free width, which pushes the arrow icon to the row's
        // end.
        CTStandardText(
            text = library.displayName ?: "",
            modifier = Modifier
                .padding(8.dp)
                .weight(1f)
        )
        CTArrowIcon()
    }
    // Drawn after each row, outside the clickable Row, so it is not part of the tap target.
    Divider()
}

@ExperimentalMaterialApi
@Preview
@Composable
private fun LibrarySelectionScreenPreview() {
    // The preview theme has an empty body, so it renders no screen content.
    V3BaseTheme {
    }
}
