/*
 * Builds the self-checkout screen: a notice, a tab bar switching between a barcode camera and a
 * list of checkout results, a manual-entry button and, once results exist, an email-receipt
 * button. Results arrive as LiveData and are observed on each recomposition; a scanned code goes
 * to onCheckout together with the current Context. When camera permission is not granted, the
 * camera tab shows an in-view dialog that can open settings. The email receipt is a mailto intent
 * carrying both plain-text and HTML bodies, built only from successful checkouts.
 */
package com.pritetor.capiramobilev3.checkout.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3AccountSelfCheckoutResponseData
import com.pritetor.capiramobilev3.account.mocks.getExampleSelfCheckoutResponseDataFailed
import com.pritetor.capiramobilev3.account.mocks.getExampleSelfCheckoutResponseDataSuccessful
import com.pritetor.capiramobilev3.base.data.DialogState
import com.pritetor.capiramobilev3.base.data.KeepScreenOn
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.shared.CameraView
import com.pritetor.capiramobilev3.ui.standards.CTButtonTabs
import com.pritetor.capiramobilev3.ui.standards.CTCustomDialogInView
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.standards.CTTextButton
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Callers supply all side effects as lambdas, so this composable holds only the selected-tab state
 * and the remembered permission State.
 */
@ExperimentalMaterialApi
@Composable
fun SelfCheckoutScreen(
    checkoutListState: LiveData<List<V3AccountSelfCheckoutResponseData>?>,
    supportedFormats: List<String>,
    noticeText: String,
    cameraPermissionState: State<Boolean>,
    showSelfCheckoutBarcodeInputDialog: (Context) -> Unit,
    openCameraSettings: (Context) -> Unit,
    onError: (String) -> Unit,
    onCheckout: (String, Context) -> Unit
) {
    KeepScreenOn()

    // The State object seen on first composition is kept across recompositions; its value is still
    // read each time, so permission changes on that same object recompose the screen.
    val cameraPermissionState = remember { cameraPermissionState }
    val checkoutList by checkoutListState.observeAsState()
    // Only entries whose success flag is true are counted, and a null list counts as 0; with one
    // successful and one failed entry this gives 1, so the tab label becomes the checkouts string
    // plus " (1)".
    val checkoutCount = checkoutList?.count { it.success.getBoolean() } ?: 0
    val camera = stringResource(R.string.camera)
    val checkouts = stringResource(R.string.checkouts) + if (checkoutCount > 0) " ($checkoutCount)" else ""

    // Tab selection is stored as the localized label text and starts on the camera tab; the
    // comparison below matches against the same string.
    val selectedCheckoutScreenType = remember { mutableStateOf(camera) }
    val context = LocalContext.current

    Column(
        Modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(8.dp))
        CTStandardText(noticeText, Modifier.padding(horizontal = 16.dp), Int.MAX_VALUE)
        CTButtonTabs(
            listOf(camera, checkouts),
            selectedCheckoutScreenType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 10.dp)
        )

        // Any selection other than the camera label, including the checkouts label with its count
        // suffix, falls through to the list view.
        val cameraSelected = selectedCheckoutScreenType.value == camera

        if (cameraSelected) {
            // Inside this branch cameraSelected is true, so the camera opens only when the
            // permission value is true.
            if (cameraSelected == cameraPermissionState.value)
                CameraScreen(Modifier.weight(1f), supportedFormats, onError, { onCheckout(it, context) })
            else {
                // Takes the same weighted space the camera would use, so the buttons below stay in
                // place.
                Column(
                    Modifier
                        .weight(1f)
                        .background(Color.Black),
                    Arrangement.Center,
                    Alignment.Start
                ) {
                    CTCustomDialogInView(
                        DialogState.SelfCheckoutCameraDeniedDialog(
                            { openCameraSettings(context) },
                            SelfCheckoutEmptyAction.INSTANCE
                        )
                    )
                }
            }
        }
        else
            CheckoutListScreen(Modifier.weight(1f), checkoutList ?: emptyList())

        CTTextButton(
            Modifier.fillMaxWidth().padding(0.dp),
            stringResource(R.string.manual_entry),
            true,
            false
        ) { showSelfCheckoutBarcodeInputDialog(context) }
        Spacer(Modifier.fillMaxWidth().height(8.dp).background(Color.White))
        // Shown for any non-null, non-empty list, even when every entry failed; the receipt itself
        // then lists no items.
        if (checkoutList?.isNotEmpty() == true) {
            CTTextButton(
                Modifier.fillMaxWidth().padding(0.dp),
                stringResource(R.string.email_receipt),
                true,
                false
            ) { createCheckoutEmailReceipt(context, checkoutList, onError) }
            Spacer(Modifier.fillMaxWidth().height(8.dp).background(Color.White))
        }
    }
}

/**
 * Builds two bodies in two passes over the same list, skipping unsuccessful entries, and replaces
 * a missing title or due date with empty text. For an entry titled T due on D, the plain body
 * gains "T\n<due label>: D\n\n" and the HTML body gains a paragraph with T in bold and the due
 * line in italics.
 */
private fun createCheckoutEmailReceipt(
    context: Context,
    checkoutList: List<V3AccountSelfCheckoutResponseData>?,
    onError: (String) -> Unit
) {
    val dueDate = context.getString(R.string.due_date)
    val emailSubject = context.getString(R.string.my_library_checkout_receipt)

    var htmlMessageText = "<body>"
    checkoutList?.run {
        for (checkout in this) {
            if (checkout.success.getBoolean()) {
                htmlMessageText += "<p><b>"
                htmlMessageText += checkout.itemInformation?.title ?: ""
                htmlMessageText += "</b>\n<i>"
                htmlMessageText += "$dueDate: ${checkout.itemInformation?.dueDate ?: ""}"
                htmlMessageText += "\n</i></p>"
                htmlMessageText += "\n"
            }
        }
    }

    htmlMessageText += "</body>"

    var messageText = ""
    checkoutList?.run {
        for (checkout in this) {
            if (checkout.success.getBoolean()) {
                messageText += "${checkout.itemInformation?.title ?: ""}\n"
                messageText += "$dueDate: ${checkout.itemInformation?.dueDate ?: ""}\n"
                messageText += "\n"
            }
        }
    }

    // ACTION_VIEW with a bare mailto: URI limits the chooser to apps that handle email links;
    // subject and bodies travel as extras.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("mailto:")
    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
    intent.putExtra(Intent.EXTRA_TEXT, messageText)
    intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlMessageText)
    // If no activity can handle the chooser or launching fails, the error text (message, or
    // toString when there is none) goes to onError and a toast tells the user.
    try {
        ContextCompat.startActivity(context, Intent.createChooser(intent, "Choose Email Client..."), null)
    } catch (e: Exception) {
        onError(e.message ?: e.toString())
        Toast.makeText(context,context.getString(R.string.something_went_wrong_with_email_client), Toast.LENGTH_SHORT).show()
    }
}

/**
 * The camera is composed only after this column has been measured, since a first layout pass is
 * needed to know whether there is room for the instructions.
 */
@Composable
private fun CameraScreen(modifier: Modifier, supportedFormats: List<String>, onError: (String) -> Unit, onCodeScanned: (String) -> Unit) {
    var sizeInDp by remember { mutableStateOf(DpSize.Zero) }
    val density = LocalDensity.current
    Column(
        modifier.onGloballyPositioned {
            // Setting this state during layout triggers a recomposition with the real size; before
            // that it stays DpSize.Zero.
            sizeInDp = DpSize(
                with(density) { it.size.width.toDp() },
                with(density) { it.size.height.toDp() }
            )
        },
        Arrangement.Top, Alignment.Start
    ) {
        // Skips the whole camera and overlay on the first pass, when no size is known yet.
        if (sizeInDp != DpSize.Zero) {
            Box(
                Modifier.weight(1f),
                Alignment.TopStart
            ) {
                CameraView(supportedFormats, onError, onCodeScanned)

                // Drawn over the camera preview and centered vertically, giving the
                // half-transparent red aiming line the instruction text refers to.
                Column(
                    Modifier.fillMaxSize(),
                    Arrangement.Center,
                    Alignment.Start
                ) {
                    Divider(
                        Modifier
                            .height(2.dp)
                            .fillMaxWidth()
                            .alpha(0.5f),
                        color = Color.Red
                    )
                }
            }

            // Instruction text and image appear only when the measured area is taller than 200 dp;
            // the image is 200 dp on tablets and 100 dp otherwise.
            if (sizeInDp.height > 200.dp) {
                CTStandardText(
                    stringResource(R.string.hold_the_red_line_over_the_barcode),
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(8.dp),
                    textAlign = TextAlign.Center
                )
                Image(
                    painter = painterResource(id = R.drawable.self_checkout_instructions),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(if (V3Theme.isTablet) 200.dp else 100.dp)
                        .background(Color.White),
                )
            }
        }
    }
}

@Composable
private fun CheckoutListScreen(modifier: Modifier = Modifier, checkoutList: List<V3AccountSelfCheckoutResponseData>) {
    LazyColumn(modifier) {
        // No keys are given, so items are tracked by position; content type and item content are
        // both resolved from the same list by index.
        items(checkoutList.size, null, CheckoutItemsContentTypeAt(CheckoutItemsNullContentType.INSTANCE, checkoutList)) {
            // The object from CheckoutItemContent is invoked with the LazyItemScope receiver and
            // the item index.
            CheckoutItemContent(checkoutList)(this, it)
        }
    }
}

@ExperimentalMaterialApi
@Preview
@Composable
private fun SelfCheckoutScreenPreview() {
    // Permission is false, so the preview shows the camera-denied dialog on the initially selected
    // camera tab.
    val fakeState = remember { mutableStateOf(false) }
    V3BaseTheme {
        // One successful and one failed example entry make the tab read with a count of 1 and show
        // the email-receipt button.
        SelfCheckoutScreen(
            MutableLiveData(
                listOf(
                    getExampleSelfCheckoutResponseDataSuccessful(),
                    getExampleSelfCheckoutResponseDataFailed()
                )
            ),
            listOf(),
            "Please only checkout up to 10 items",
            cameraPermissionState = fakeState, SelfCheckoutPreviewShowBarcodeInputDialog.INSTANCE, SelfCheckoutPreviewOpenCameraSettings.INSTANCE,
            SelfCheckoutPreviewOnError.INSTANCE, SelfCheckoutPreviewOnCheckout.INSTANCE
        )
    }
}
