/*
 * A Compose text field for entering a password, with a button that switches the text between
 * masked and plain. The caller owns the text through a MutableState: each keystroke writes into
 * it, and the field reads from it. Pressing Done on the keyboard clears focus, hides the keyboard
 * and passes the current text to onComplete. Whether the password is shown is local state that
 * starts hidden.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.placeholderColor
import com.pritetor.capiramobilev3.ui.theme.shapes

/**
 * The caller chooses keyboardType, but the action key is always Done.
 */
@Composable
fun AccountPasswordInputField(
    hint: String,
    keyboardType: KeyboardType,
    input: MutableState<String>,
    onComplete: (String) -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached through
    // focusRequester stays the same object.
    val inputFocus = remember { FocusRequester() }
    // The focus manager is read while composing, so the Done handler can call clearFocus later.
    val focusManager = LocalFocusManager.current
    // This starts false, so the text is masked at first. It keeps its value across recompositions
    // but resets when the field leaves composition.
    val passwordVisible = remember { mutableStateOf(false) }

    // The keyboard controller can be null, which is why the Done handler uses a safe call to hide
    // it.
    val keyboard = LocalSoftwareKeyboardController.current

    // The background and indicator lines are transparent, so the black border drawn with
    // shapes.small is the only visible outline.
    TextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .focusRequester(inputFocus)
            .border(0.5.dp, Color.Black, shapes.small),
        value = input.value,
        onValueChange = { input.value = it },
        shape = RoundedCornerShape(5.dp),
        placeholder = {
            CTStandardText(text = hint)
        },
        trailingIcon = {
            val image = if (passwordVisible.value) R.drawable.ic_baseline_visibility_24
            else R.drawable.ic_baseline_visibility_off_24
            val description = if (passwordVisible.value) "Hide password" else "Show password"
            IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                // The icon and its description follow the current state. When the password is
                // shown, it shows the visibility icon with "Hide password"; otherwise it shows the
                // crossed-out icon with "Show password".
                Icon(painter = painterResource(id = image), contentDescription = description)
            }

        },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            placeholderColor = placeholderColor,
        ),
        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                keyboard?.hide()
                onComplete(input.value)
            }
        ),
        maxLines = 2
    )

}

/**
 * This preview starts with an empty remembered state and an onComplete that does nothing, so only
 * the placeholder and the toggle appear.
 */
@Preview(showBackground = true)
@Composable
private fun AccountPasswordInputFieldPreview() {
    val fakeState = remember { mutableStateOf("") }
    V3BaseTheme {
        AccountPasswordInputField(
            hint = "Password",
            keyboardType = KeyboardType.Text,
            input = fakeState,
            onComplete = {}
        )
    }
}
