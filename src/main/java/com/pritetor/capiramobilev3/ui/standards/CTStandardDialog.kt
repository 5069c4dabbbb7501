/*
 * Shows a Material AlertDialog whose whole content (title, body and buttons) is built from one
 * DialogState inside the buttons slot. Each text is read from a string resource, and when the
 * matching extra string is not blank it is passed as the format argument. The title and body are
 * skipped when their resource id is 0. Two button lists are then drawn one after the other, and
 * dismissal outside the buttons goes to dialogState.onDismiss.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.DialogState
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun CTStandardDialog(dialogState: DialogState) {
    // The title and text parameters are left unset, so the Column in the buttons slot is the
    // dialog's only content. The dialog modifier wraps its height and scrolls vertically, which
    // keeps long text or many buttons reachable.
    AlertDialog(
        onDismissRequest = dialogState.onDismiss,
        buttons = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Título
                if (dialogState.titleTextRes != 0) {
                    // A blank extra, such as "" or "  ", takes the plain stringResource(id)
                    // branch. The extra is only ever passed as a single argument.
                    val titleText =
                        if (dialogState.titleTextExtra.isNotBlank()) {
                            stringResource(dialogState.titleTextRes, dialogState.titleTextExtra)
                        } else {
                            stringResource(dialogState.titleTextRes)
                        }

                    CTStandardText(
                        text = titleText,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                        maxLines = Int.MAX_VALUE,
                        color = Color.Black,
                        fontWeight = V3Theme.StandardText.boldFontWeight,
                        textAlign = TextAlign.Center,
                    )
                }

                // Cuerpo
                if (dialogState.bodyTextRes != 0) {
                    // The body has only horizontal padding, so it sits directly under the title's
                    // 16dp bottom padding.
                    val bodyText =
                        if (dialogState.bodyTextExtra.isNotBlank()) {
                            stringResource(dialogState.bodyTextRes, dialogState.bodyTextExtra)
                        } else {
                            stringResource(dialogState.bodyTextRes)
                        }

                    CTStandardText(
                        text = bodyText,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                        maxLines = Int.MAX_VALUE,
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                    )
                }

                // Botones
                if (dialogState.listButtons.isNotEmpty()) {
                    // The spacer and top divider separate the text from the first button, and both
                    // are drawn only when this list has items.
                    Spacer(modifier = Modifier.height(8.dp))
                    Divider(modifier = Modifier.fillMaxWidth())

                    // Here a divider follows every button, so the last one is closed too. For
                    // example, two buttons give divider, button, divider, button, divider.
                    var iterator = 0
                    while (iterator < dialogState.listButtons.size) {
                        val buttonItem = dialogState.listButtons[iterator]
                        // The stringResource call must stay inside this composable loop, because
                        // it reads resources through the composition.
                        val text =
                            if (buttonItem.textExtra.isNotBlank()) {
                                stringResource(buttonItem.textRes, buttonItem.textExtra)
                            } else {
                                stringResource(buttonItem.textRes)
                            }
                        CTDialogButton(
                            text = text,
                            textColor = buttonItem.textColor,
                            onClick = buttonItem.function,
                        )
                        Divider(modifier = Modifier.fillMaxWidth())
                        iterator += 1
                    }
                }
                // This list puts the divider before each button instead of after it, so nothing
                // closes the last one. For example, two buttons give spacer, divider, button,
                // divider, button. When both lists have items, the spacer lands between the first
                // list's trailing divider and this list's first divider.
                if (dialogState.dialogButtons.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))

                    var iterator = 0
                    while (iterator < dialogState.dialogButtons.size) {
                        val buttonItem = dialogState.dialogButtons[iterator]
                        val text =
                            if (buttonItem.textExtra.isNotBlank()) {
                                stringResource(buttonItem.textRes, buttonItem.textExtra)
                            } else {
                                stringResource(buttonItem.textRes)
                            }
                        // Because the divider is drawn before each button, it also separates the
                        // first button from whatever sits above it.
                        Divider(modifier = Modifier.fillMaxWidth())
                        CTDialogButton(
                            text = text,
                            textColor = buttonItem.textColor,
                            onClick = buttonItem.function,
                        )
                        iterator += 1
                    }
                }
            }
        },
        modifier =
            Modifier
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(16.dp), // Habilita el desplazamiento
    )
}

/**
 * The preview uses the same resource for the title and the body and passes no buttons, so only the
 * two texts render, without the button dividers.
 */
@Preview(showBackground = true)
@Composable
private fun CTStandardDialogPreview() {
    V3BaseTheme {
        val sampleDialogState =
            DialogState(
                onDismiss = {},
                titleTextRes = R.string.do_you_really_want_to_exit,
                bodyTextRes = R.string.do_you_really_want_to_exit,
            )

        CTStandardDialog(dialogState = sampleDialogState)
    }
}
