/*
 * Builds a dialog from a DialogState: a title and body taken from string resources, content for
 * the state's variant, then action buttons. The ISBN search and barcode checkout variants get a
 * text field, and the pickup-change variant gets a selectable list of locations. CTCustomDialog
 * puts the content in a window Dialog. CTCustomDialogInView fills three slots that DialogInView
 * stacks on a white column. CTCustomDialogInView owns two remembered states, the entered or
 * selected text and an error flag. OutlinedSearchInput or the list clicks write them, and the
 * variant's action button reads them.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.DialogButton
import com.pritetor.capiramobilev3.base.data.DialogState
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.v3Gray
import com.pritetor.capiramobilev3.ui.theme.V3LightGray

/**
 * Shows CTCustomDialogInView in a window dialog that closes through the state's onDismiss.
 */
@Composable
fun CTCustomDialog(dialogState: DialogState) {
    // Back presses and taps outside the dialog only call dialogState.onDismiss; the dialog stays
    // shown as long as this composable remains in composition.
    Dialog(onDismissRequest = dialogState.onDismiss) {
        CTCustomDialogInView(dialogState)
    }
}

/**
 * Each resource-based string uses the same rule: a non-zero id is required, and a non-blank extra
 * is passed as the format argument.
 */
@Composable
fun CTCustomDialogInView(
    dialogState: DialogState,
) {
    // The preselection exists only for MyHoldsModifyPickup. It is the name of the location whose
    // name equals the first item's pickupLocation, and "" when none matches. Items must be
    // non-empty, because first() throws on an empty list.
    val initValue = dialogState.let {
        when (it) {
            is DialogState.MyHoldsModifyPickup -> {
                //default value
                it.locations.find { location -> location.name == it.items.first().pickupLocation }?.name
                    ?: ""
            }

            else -> ""
        }
    }
    // There is no remember key, so initValue is used only on the first composition and later
    // recompositions keep the user's edits. For example, if the first item's pickupLocation is
    // "Main" and a location named "Main" exists, the list opens with "Main" highlighted.
    val dialogTextFieldValue = remember { mutableStateOf(initValue) }
    // The action buttons set this to true when the input is blank, and typing in the field sets it
    // back to false.
    val errorDialogTextField = remember { mutableStateOf(false) }

    DialogInView(
        modifier = Modifier.padding(16.dp), title = {
            if (dialogState.titleTextRes != 0) {
                // A titleTextRes of 0 means no title is drawn. With an extra such as a count, the
                // resource is formatted with it; otherwise it is loaded as is.
                val title = if (dialogState.titleTextExtra.isNotBlank()) {
                    stringResource(dialogState.titleTextRes, dialogState.titleTextExtra)
                } else {
                    stringResource(dialogState.titleTextRes)
                }

                // Int.MAX_VALUE lets long titles wrap over as many lines as needed instead of
                // being cut off.
                CTStandardText(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = Int.MAX_VALUE,
                    fontWeight = V3Theme.StandardText.boldFontWeight,
                    textAlign = TextAlign.Center,
                )
            }
        }, text = {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The body follows the same zero-id and extra rules as the title.
                if (dialogState.bodyTextRes != 0) {
                    val body = if (dialogState.bodyTextExtra.isNotBlank()) {
                        stringResource(dialogState.bodyTextRes, dialogState.bodyTextExtra)
                    } else {
                        stringResource(dialogState.bodyTextRes)
                    }

                    CTStandardText(
                        text = body, modifier = Modifier.fillMaxWidth(), maxLines = Int.MAX_VALUE, textAlign = TextAlign.Center
                    )
                }
                // Both input variants bind the same two states, so whatever is typed here is what
                // the Search button reads.
                if (dialogState is DialogState.ScanISBNSearch) {
                    val isbn = stringResource(R.string.isbn_number)
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedSearchInput(
                        label = isbn,
                        term = dialogTextFieldValue,
                        errorState = errorDialogTextField,
                    )
                }
                // The checkout variant reuses the ISBN label and the same states as the search
                // variant.
                if (dialogState is DialogState.SelfCheckoutBarcodeInput) {
                    val label = stringResource(R.string.isbn_number)
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedSearchInput(
                        label = label,
                        term = dialogTextFieldValue,
                        errorState = errorDialogTextField,
                    )
                }
                if (dialogState is DialogState.MyHoldsModifyPickup) {
                    Spacer(modifier = Modifier.height(16.dp))

                    // Only locations whose enabled flag reads true are listed. The preselection
                    // and the Save lookup search the full list, so a disabled location can still
                    // be preselected and saved without being shown.
                    val filteredList = dialogState.locations.filter { it.enabled.getBoolean() }

                    // The list is capped at 60% of the available height and scrolls inside that
                    // space, which leaves room for the buttons below it.
                    LazyColumn(Modifier.fillMaxHeight(0.6f)) {
                        items(filteredList) { item ->
                            val libName = item.name
                            // Locations with a null name are skipped and never rendered.
                            if (libName != null) {
                                // The row whose name equals the current selection gets a light
                                // gray background. A click stores that name, which recomposes the
                                // list and moves the highlight.
                                CTStandardText(
                                    text = libName,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(if (libName == dialogTextFieldValue.value) V3LightGray else Color.Transparent)
                                        .clickable {
                                            dialogTextFieldValue.value = libName
                                        },
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }

                    }
                }
                // These body buttons each get a divider above, plus one closing divider below.
                // Three buttons therefore produce four dividers.
                if (dialogState.listButtons.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(16.dp))
                    dialogState.listButtons.forEach {
                        Divider(
                            modifier = Modifier.fillMaxWidth()
                        )
                        CTDialogButton(
                            text = stringResource(it.textRes), onClick = it.function
                        )
                    }
                    Divider(
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }, buttons = {
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // When the input is blank, the dialog stays open and the field shows its error
                // text; search is not called.
                if (dialogState is DialogState.ScanISBNSearch) {
                    CTDialogButton(
                        text = stringResource(R.string.search), onClick = {
                            if (dialogTextFieldValue.value.isNotBlank()) {
                                // Dismiss first: a quick not-found reply shows its dialog after this one closes.
                                dialogState.dismiss()
                                dialogState.search(dialogTextFieldValue.value)
                            } else {
                                errorDialogTextField.value = true
                            }
                        })
                }
                // Checkout follows the same blank check and dismiss-then-search order as the ISBN
                // search.
                if (dialogState is DialogState.SelfCheckoutBarcodeInput) {
                    CTDialogButton(
                        text = stringResource(R.string.checkout), onClick = {
                            if (dialogTextFieldValue.value.isNotBlank()) {
                                // Dismiss first: a barcode answered on the device shows its dialog at once.
                                dialogState.dismiss()
                                dialogState.search(dialogTextFieldValue.value)
                            } else {
                                errorDialogTextField.value = true
                            }
                        })
                }
                // Save resolves the selected name back to a location in the full list and passes
                // that location's value, or "" when the value is null. If the selection is "" or
                // matches no location, the click does nothing.
                if (dialogState is DialogState.MyHoldsModifyPickup) {
                    CTDialogButton(
                        text = stringResource(R.string.save), onClick = {
                            val location =
                                dialogState.locations.find { it.name == dialogTextFieldValue.value }
                            if (location != null) {
                                dialogState.save(location.value ?: "")
                            }
                        }
                    )
                }
                // Footer buttons use the same extra-formatting rule. Each gets a divider above it,
                // but unlike the body buttons there is no closing divider.
                dialogState.dialogButtons.forEach {
                    val textButton = if (it.textExtra.isNotBlank()) {
                        stringResource(it.textRes, it.textExtra)
                    } else {
                        stringResource(it.textRes)
                    }
                    Divider(
                        modifier = Modifier.fillMaxWidth()
                    )
                    CTDialogButton(text = textButton, textColor = it.textColor, onClick = it.function)
                }
            }
        })
}

/**
 * The caller's modifier comes before the background, so padding passed in stays outside the white
 * area. The call above therefore gives 16dp of outer margin and 16dp of inner padding. The slots
 * are placed in the order title, text, buttons, with 16dp between them.
 */
@Composable
fun DialogInView(
    modifier: Modifier,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .background(color = Color.White)
            .padding(16.dp)
    ) {
        title()
        text()
        buttons()
    }
}

/**
 * The text and error flag live in the caller's MutableState objects, so the caller's buttons see
 * every edit without a callback.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun OutlinedSearchInput(
    label: String,
    term: MutableState<String>,
    errorState: MutableState<Boolean>,
) {
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // The field allows up to two lines. Any change clears the error flag before storing the new
    // text, so the error message disappears as soon as the user types.
    OutlinedTextField(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        value = term.value,
        isError = errorState.value,
        singleLine = false,
        shape = RoundedCornerShape(5.dp),
        maxLines = 2,
        onValueChange = {
            errorState.value = false
            term.value = it
        },
        label = { CTStandardText(text = label) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide() // Hide the keyboard
            }
        ),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            unfocusedIndicatorColor = v3Gray,
            focusedIndicatorColor = v3Gray,
            focusedLabelColor = v3Gray,
            unfocusedLabelColor = v3Gray,
        )
    )
    // The error message appears under the field while the flag is set, and the same message is
    // shown for both input variants.
    if (errorState.value) {
        CTStandardText(text = stringResource(R.string.please_enter_an_isbn), color = Color.Red)
    }
}

@Preview
@Composable
private fun CTCustomDialogInViewPreview() {
    V3BaseTheme {
    }
}
