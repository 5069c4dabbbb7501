package com.pritetor.capiramobilev3.account.view

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.placeholderColor
import com.pritetor.capiramobilev3.ui.theme.shapes

/**
 * A bordered text field for entering an account barcode, with a button that clears the input.
 *
 * @param hint the placeholder text shown while the field is empty (ex. "Barcode")
 * @param keyboardType - KeyboardType. The type of software keyboard to show. Can be Text, Number, Email, Password etc.
 * @param input the state holding the typed text
 */

@Composable
fun AccountBarcodeInputField(
  hint: String,
  keyboardType: KeyboardType,
  input: MutableState<String>,
) {
  // Remembered so the same requester survives recomposition; a new one each pass would detach the
  // focusRequester modifier from its target.
  val focusRequester = remember { FocusRequester() }
  // The border is drawn after padding, so it sits 12dp inside the full width; background and
  // indicator colors are transparent so only this border outlines the field.
  TextField(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 12.dp)
      .focusRequester(focusRequester)
      .border(width = 0.5.dp, color = Color.Black, shape = shapes.small),
    value = input.value,
    onValueChange = { input.value = it },
    placeholder = { CTStandardText(text = hint) },
    trailingIcon = {
      if (input.value.isNotBlank()) {
        // Shown only while the text is not blank, so a field holding just spaces gets no clear
        // button. Tapping sets the shared state to an empty string, which the caller's state sees
        // too.
        Icon(
          painter = painterResource(id = R.drawable.baseline_cancel_24),
          contentDescription = null,
          modifier = Modifier
            .size(24.dp)
            .clickable { input.value = "" }
        )
      }
    },
    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType, imeAction = ImeAction.Next),
    maxLines = 2,
    shape = RoundedCornerShape(5.dp),
    colors = TextFieldDefaults.textFieldColors(
      backgroundColor = Color.Transparent,
      focusedIndicatorColor = Color.Transparent,
      unfocusedIndicatorColor = Color.Transparent,
      placeholderColor = placeholderColor
    )
  )
}

/**
 * Preview with an empty starting value, so only the placeholder shows and the clear icon is
 * hidden.
 */
@Preview(name = "Search Bar", showBackground = true)
@Composable
private fun AccountBarcodeInputFieldPreview() {
  /** A mutable state meant to be the recipient of the string typed once a user types a key on the input field.
   * Clearing or changing the value will be managed by the view */
  val input = remember { mutableStateOf("") }
  // The field reads theme shapes and colors, so the preview wraps it in the app theme.
  V3BaseTheme {
    AccountBarcodeInputField(hint = "Barcode", keyboardType = KeyboardType.Text, input = input)
  }
}
