/*
 * Shows a rounded search text field that reads and writes a MutableState<String> owned by the
 * caller, so the caller sees each keystroke through that same object. A search can start from the
 * keyboard's Done action or from a tap on the leading magnifier icon. Both paths clear focus, hide
 * the soft keyboard, and call onStartSearch only when the term is non-empty. A trailing clear icon
 * appears while the term has non-whitespace text and resets it. A preview shows the field on a red
 * background with its own local state.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.placeholderColor
import com.pritetor.capiramobilev3.ui.theme.v3Red

@Composable
fun CTSearchInput(
    modifier: Modifier = Modifier,
    searchPlaceholder: String? = null,
    searchTerm: MutableState<String>,
    onStartSearch: () -> Unit = {},
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The controller can be null when no software keyboard is available, which is why hide() is
    // reached through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    TextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .padding(vertical = 8.dp)
            .focusRequester(focusRequester),
        value = searchTerm.value,
        onValueChange = { searchTerm.value = it },
        shape = RoundedCornerShape(20.dp),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            placeholderColor = placeholderColor,
        ),
        placeholder = searchPlaceholder?.let {
            { CTStandardText(it) }
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
                if (searchTerm.value.isNotEmpty()) {
                    // The check uses isNotEmpty while the clear icon uses isNotBlank. A term of
                    // two spaces therefore still starts a search, but no clear icon is shown for
                    // it.
                    onStartSearch.invoke()
                }
            }
        ),
        maxLines = 2,
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.icon_search),
                contentDescription = stringResource(R.string.magnifying_glass),
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        onClickLabel = stringResource(R.string.search),
                        onClick = {
                            focusManager.clearFocus()
                            keyboardController?.hide()
                            if (searchTerm.value.isNotEmpty()) {
                                // This repeats the onDone steps in the same order, so a tap on the
                                // icon behaves exactly like pressing Done on the keyboard.
                                onStartSearch.invoke()
                            }
                        }
                    ),
                tint = placeholderColor
            )
        },
        trailingIcon = {
            if (searchTerm.value.isNotBlank()) {
                // searchTerm.value is read inside this lambda, so the icon appears or disappears
                // on recomposition as the text turns blank or non-blank.
                Icon(
                    painter = painterResource(R.drawable.baseline_cancel_24),
                    contentDescription = stringResource(R.string.clear),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Clearing does not call onStartSearch and leaves focus unchanged. The
                            // empty value hides this icon on the next recomposition.
                            searchTerm.value = ""
                        }
                )
            }
        }
    )
}

@Preview
@Composable
private fun CTSearchInputPreview() {
    // The preview keeps its own remembered state, so typing in an interactive preview updates the
    // field.
    val searchTerm = remember { mutableStateOf("") }

    V3BaseTheme {
        CTSearchInput(
            modifier = Modifier
                .background(v3Red),
            searchPlaceholder = "Search",
            searchTerm = searchTerm,
            onStartSearch = {},
        )
    }
}
