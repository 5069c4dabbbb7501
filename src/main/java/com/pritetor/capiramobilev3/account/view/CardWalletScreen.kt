/*
 * Shows a swipeable wallet of library cards, one page for each patron account, with the screen at
 * full brightness while it is shown. CardWalletScreen puts the selected account first and drives a
 * HorizontalPager. A name bar above the pager shows the account of the current page, and an
 * indicator row below it appears only when there is more than one account. Each page is drawn by
 * InformationView, which shows each part of the card only when its display flag in
 * DigitalCardInformation allows it. The pager state is shared by the pager, the name bar and
 * IndicatorRow, whose arrows move it one page at a time.
 */
package com.pritetor.capiramobilev3.account.view

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.account.data.V3PatronAccount
import com.pritetor.capiramobilev3.base.data.DigitalCardInformation
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.base.data.setBrightness
import com.pritetor.capiramobilev3.ui.standards.CTLongArrowIcon
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.v3Gray
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun CardWalletScreen(
    information: DigitalCardInformation?,
    indicatorSelectedColor: Color,
    selectedAccount: V3PatronAccount?,
    allAccounts: List<V3PatronAccount>?,
    originalScreenBrightness: Float
) {
    // The safe cast gives null when the composition's context is not an Activity. That null is
    // then passed on to setBrightness as it is.
    val activity = LocalContext.current as? Activity
    // This runs on every composition and recomposition, not only once. The onDispose below resets
    // brightness with the value the caller passed in.
    setBrightness(activity = activity, brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
    // Leaving the wallet restores the brightness it was given, as the My Account card holder does.
    DisposableEffect(activity) { onDispose { setBrightness(activity, originalScreenBrightness) } }
    // If either the selected account or the account list is null, nothing at all is drawn.
    if (selectedAccount != null && allAccounts != null) {
        // The selected account comes first
        val sortedAccounts = allAccounts.sortedBy {
            // Booleans sort false before true, and sortedBy keeps equal keys in their old order.
            // So with barcodes A, B, C and B selected, the keys are true, false, true, and the
            // result is B, A, C.
            it.barcode != selectedAccount.barcode
        }
        // The pager starts on page 0, which after sorting is the selected account whenever its
        // barcode is in the list.
        val pagerState = rememberPagerState()

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Keyed on currentPage and the sorted list, so the derived name is rebuilt whenever the
            // page or the accounts change. An index past the list end gives an empty name instead
            // of throwing.
            val currentAccountName by remember(
                pagerState.currentPage, sortedAccounts
            ) {
                // Reading currentPage inside derivedStateOf lets the name follow swipes. With
                // three accounts on page 1 the name is sortedAccounts[1].name.
                derivedStateOf {
                    sortedAccounts.getOrNull(
                        pagerState.currentPage
                    )?.name ?: ""
                }
            }
            // The name bar sits above the pager and always shows the account of the page in view,
            // not the selected account.
            PatronNameBar(
                patronName = currentAccountName
            )

            // weight(1f) gives the pager all the height left over after the name bar and the
            // indicator row.
            HorizontalPager(
                count = sortedAccounts.size,
                modifier = Modifier.weight(1f),
                state = pagerState
            ) { pageNumber ->
                InformationView(
                    information = information,
                    account = sortedAccounts[pageNumber]
                )
            }

            // With only one account there is nothing to page between, so the dots and arrows are
            // left out.
            if (sortedAccounts.size > 1) {
                IndicatorRow(
                    pagerState = pagerState,
                    list = sortedAccounts,
                    selectedColor = indicatorSelectedColor
                )
            }
        }

    }
}

@Composable
private fun InformationView(
    information: DigitalCardInformation?,
    account: V3PatronAccount?
) {
    // The white background is applied after padding, so the 8dp margin stays outside the white
    // area. The vertical scroll lets a tall card still fit on a short screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            16.dp
        )
    ) {
        // Each part of the card below is gated on its own display flag from information.
        if (information?.displayCardImage.getBoolean()) {
            information?.cardImageData?.let { data ->
                if (data.isNotEmpty()) {
                    // The image is decoded from base64 on every recomposition of this page. The
                    // result is turned into an ImageBitmap for the Image below.
                    val converted = convertBase64(
                        imageString = data
                    )
                    // Caps the image at 300dp on each side.
                    Box(
                        modifier = Modifier
                            .widthIn(
                                min = 0.dp,
                                max = 300.dp
                            )
                            .heightIn(
                                min = 0.dp,
                                max = 300.dp
                            )
                    ) {
                        // A null contentDescription marks the image as decorative, so screen
                        // readers skip it.
                        Image(
                            bitmap = converted.asImageBitmap(),
                            contentDescription = null
                        )
                    }
                }
            }
        }

        if (information?.displayPatronName.getBoolean()) {
            account?.name?.let {
                if (it.isNotEmpty()) {
                    CTStandardText(
                        text = it
                    )
                }
            }
        }

        // Read once here because the barcode is used both for the optional number text and for
        // GenerateBarcode.
        val barcodeNumber = account?.barcode

        if (information?.displayBarcodeNumber.getBoolean()) {
            barcodeNumber?.let {
                if (it.isNotEmpty()) {
                    val accessibilityText = barcodeNumber.barcodeDescription
                    // Remembered per accessibilityText, so the semantics modifier is rebuilt only
                    // when that text changes. Screen readers announce accessibilityText as the
                    // description of the number text.
                    val mod = remember(accessibilityText) {
                        Modifier.semantics(
                            mergeDescendants = false
                        ) {
                            contentDescription = accessibilityText
                        }
                    }
                    CTStandardText(
                        text = barcodeNumber,
                        modifier = mod
                    )
                }
            }
        }

        if (information?.displayPatronExpiration.getBoolean()) {
            account?.expirationDate?.let {
                if (it.isNotEmpty()) {
                    // The label and the date sit side by side, and only the label is bold.
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        CTStandardText(
                            text = stringResource(id = R.string.expiration) + ": ",
                            fontWeight = V3Theme.StandardText.boldFontWeight
                        )
                        CTStandardText(
                            text = account?.expirationDate ?: stringResource(id = R.string.not_available)
                        )
                    }
                }
            }

        }

        // This call is not gated by any display flag and runs even when barcodeNumber or the
        // format is null. Whatever it does with a null value happens inside GenerateBarcode.
        GenerateBarcode(
            barcodeNumber,
            information?.barcodeFormat
        )
    }
}

@ExperimentalFoundationApi
@ExperimentalPagerApi
@Composable
private fun IndicatorRow(
    pagerState: PagerState,
    list: List<V3PatronAccount>,
    selectedColor: Color,
) {
    // animateScrollToPage is a suspend function and onClick is not, so each arrow click launches
    // it in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is no back arrow on the first page. The 32dp spacer holds its place instead.
        if (pagerState.currentPage != 0) {
            CTLongArrowIcon(
                modifier = Modifier.rotate(
                    180f
                ),
                contentDescription = stringResource(R.string.previous_card),
                onClick = {
                    coroutineScope.launch {
                        // The target is always exactly one page back from the current one. Here
                        // currentPage is never 0, so the target is never below 0.
                        pagerState.animateScrollToPage(
                            pagerState.currentPage - 1
                        )
                    }
                }
            )
        } else {
            Spacer(modifier = Modifier.width(32.dp))
        }
        Spacer(modifier = Modifier.width(16.dp))
        LazyRow(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            // Each dot index matches a pager page. The dot whose index equals currentPage takes
            // selectedColor, and all others use v3Gray.
            items(list.size) {
                // Each dot is an 8dp circle.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(
                            if (it == pagerState.currentPage) selectedColor
                            else v3Gray
                        )
                )
                // Only add a padding if it's not the last item
                if (it != list.size - 1) {
                    // With horizontal padding of 2dp on each side, this spacer leaves 4dp between
                    // dots. For three dots there are two such gaps.
                    Spacer(
                        modifier = Modifier.padding(
                            vertical = 0.dp,
                            horizontal = 2.dp
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // With three accounts, lastIndex is 2. So the next arrow shows on pages 0 and 1, and on
        // page 2 it gives way to a 32dp spacer.
        if (pagerState.currentPage != list.lastIndex) {
            CTLongArrowIcon(
                contentDescription = stringResource(R.string.next_card),
                onClick = {
                    coroutineScope.launch {
                        // currentPage is below lastIndex here, so the target page always exists.
                        pagerState.animateScrollToPage(
                            pagerState.currentPage + 1
                        )
                    }
                }
            )
        } else {
            Spacer(modifier = Modifier.width(32.dp))
        }
    }
}

/**
 * Renders V3BaseTheme with an empty body, so the preview draws no wallet content.
 */
@Preview
@Composable
private fun CardWalletScreenPreview() {
    V3BaseTheme {

    }
}
