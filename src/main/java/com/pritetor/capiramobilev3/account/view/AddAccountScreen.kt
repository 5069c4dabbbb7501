/*
 * Shows a full-screen dialog for signing in to an account. An optional AccountLoginInformation
 * supplies the labels, the keyboard types, the help text and whether the password field and the
 * forgot-password button appear. AddAccountScreen keeps the typed barcode and pin in remembered
 * state and calls onLogin only when the barcode is non-empty, either from the password field's
 * submit action or from the login button. TopNavBar draws the back arrow and the title row, and
 * the preview wraps an empty theme.
 */
package com.pritetor.capiramobilev3.account.view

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.AccountLoginInformation
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.getScreenWidth
import com.pritetor.capiramobilev3.base.data.toLocale
import com.pritetor.capiramobilev3.ui.container.LoadingBar
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
@ExperimentalMaterialApi
fun AddAccountScreen(
    screenInformation: AccountLoginInformation?,
    headerImage: String?,
    loadingState: State<Boolean>,
    onLogin: (String, String) -> Unit,
    onForgotPassword: (String) -> Unit,
    onBackPressed: () -> Unit
) {
    // Remembered so typed text survives recomposition. It starts empty, and an empty barcode keeps
    // both login paths from calling onLogin.
    val barcode = remember { mutableStateOf("") }
    val pin = remember { mutableStateOf("") }
    // Compares the configured input type with the R.string.code_only_number resource. A null
    // screenInformation or any other value falls back to a text keyboard.
    val barcodeKeyboard = if (screenInformation?.barcodeKeyboardInputType == stringResource(id = R.string.code_only_number)) KeyboardType.Number else KeyboardType.Text
    // Same check for the password field, choosing between a numeric and a plain password keyboard.
    val passwordKeyboard = if (screenInformation?.passwordKeyboardInputType == stringResource(id = R.string.code_only_number)) KeyboardType.NumberPassword else KeyboardType.Password

    // A dismiss request, such as the system back action, goes to the same onBackPressed as the
    // arrow. Turning off the platform default width lets the column fill the screen width instead
    // of a narrower dialog width.
    Dialog(
        onDismissRequest = onBackPressed,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every missing label below falls back to an empty string rather than hiding the
            // element.
            TopNavBar(
                pageLabel = screenInformation?.screenNameLabels?.toLocale() ?: "",
                onBackPressed
            )
            //header image
            if (headerImage != null) {
                // Height is capped at a fifth of getScreenWidth() read as dp, so a value of 400
                // allows at most 80.dp. The base64 string is decoded again on every recomposition.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 0.dp, max = (getScreenWidth() / 5).dp),
                    bitmap = headerImage.convertBase64().asImageBitmap(),
                    contentDescription = stringResource(R.string.content_description_header_image),
                )
            }
            //input fields
            CTStandardText(
                stringResource(R.string.log_in_to_your_account_to_access_your_account_information_and_utilize_account_related_features),
                maxLines = 4,
                textAlign = TextAlign.Center
            )
            AccountBarcodeInputField(
                screenInformation?.barcodePlaceholderLabel?.toLocale() ?: "",
                barcodeKeyboard,
                barcode
            )
            // When the field is hidden, pin stays empty, so the login button sends an empty second
            // argument.
            if (getBoolean(screenInformation?.displayPasswordField)) {
                AccountPasswordInputField(
                    screenInformation?.passwordPlaceholderLabel?.toLocale() ?: "",
                    passwordKeyboard,
                    pin
                ) {
                    // The submit callback's own text argument is passed, not pin.value. An empty
                    // barcode is ignored with no feedback.
                    if (barcode.value.isNotEmpty()) {
                        onLogin(barcode.value, it)
                    }
                }
            }

            Spacer(Modifier.height(8.dp))
            //buttons
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CTTextButton(
                    modifier = Modifier,
                    screenInformation?.loginButtonText?.toLocale() ?: ""
                ) {
                    // Only the barcode is checked, so an empty pin is still sent to onLogin.
                    if (barcode.value.isNotEmpty()) {
                        onLogin(barcode.value, pin.value)
                    }
                }

                if (getBoolean(screenInformation?.displayForgotPasswordButton)) {
                    CTTextButton(
                        Modifier,
                        stringResource(R.string.forgot_password)
                    ) {
                        // With no forgotPasswordUrl the button still shows but tapping it does
                        // nothing.
                        screenInformation?.forgotPasswordUrl?.let { onForgotPassword(it) }
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            CTStandardText(screenInformation?.helpText?.toLocale() ?: "", textAlign = TextAlign.Center)

        }
        // Receives the State object rather than its value, so the loading flag is read inside
        // LoadingBar.
        LoadingBar(loadingState)
    }
}



/**
 * Lays out a fixed-height bar: a 48.dp back arrow on the left, the title taking the remaining
 * width, and an equal-width spacer on the right.
 */
@Composable
internal fun TopNavBar(
    pageLabel: String,
    onBackPressed: () -> Unit
) {
    Row(
        modifier = Modifier
            .height(V3Theme.topNavigationBarHeight)
            .fillMaxWidth()
            .background(V3Theme.TopNavBar.backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The arrow has no content description, and its whole 48.dp area is the tap target for
        // onBackPressed.
        Image(
            painterResource(R.drawable.ic_baseline_keyboard_arrow_left_24),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clickable {
                    onBackPressed()
                },
            colorFilter = ColorFilter.tint(V3Theme.TopNavBar.arrowColor),
        )
        // A single line with weight(1f) keeps long labels within the space between the arrow and
        // the spacer.
        CTStandardText(
            text = pageLabel,
            maxLines = 1,
            color = V3Theme.TopNavBar.fontColor,
            fontFamily = V3Theme.TopNavBar.fontFamily,
            fontSize = V3Theme.TopNavBar.fontSize,
            fontWeight = V3Theme.TopNavBar.fontWeight,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .weight(1f),
        )
        // Matches the arrow's width so the centered title sits at the true middle of the bar.
        Spacer(modifier = Modifier.width(48.dp))
    }
}

/**
 * The theme wrapper has empty content, so this preview shows no part of the login screen.
 */
@Preview(name = "Alabaster", showSystemUi = true)
@Composable
@ExperimentalMaterialApi
private fun AddAccountScreenPreview() {
    V3BaseTheme {
    }
}
