/*
 * Renders a library branch as a tappable card: name, joined address, phone, hours, website, an
 * image to the right of the text and an alert cell, with a "more information" button beneath.
 * Tapping the card and tapping the button both pass the same branch to onClick. The isTablet flag
 * only changes padding and height: on tablets the column fills the height it is given, the card
 * takes the space left above the button, and a spacer inside the card keeps the text at the top.
 * The preview draws a sample branch in the base theme.
 */
package com.pritetor.capiramobilev3.branches.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.base.data.Branch
import com.pritetor.capiramobilev3.base.data.ConfigParentSystem
import com.pritetor.capiramobilev3.base.data.Hours
import com.pritetor.capiramobilev3.base.data.HoursRange
import com.pritetor.capiramobilev3.base.data.ParentSystem
import com.pritetor.capiramobilev3.base.data.PrivacyConfig
import com.pritetor.capiramobilev3.base.data.WeekHours
import com.pritetor.capiramobilev3.base.data.appendNonBlank
import com.pritetor.capiramobilev3.base.data.getBoolean
import com.pritetor.capiramobilev3.ui.standards.CTItemCardButton
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme
import com.pritetor.capiramobilev3.ui.theme.branchBorder

@Composable
fun LibraryInformationCard(branch: Branch, display24HourFormat:Boolean, isTablet:Boolean = false,
                           onClick: (Branch) -> Unit) {
    // On tablets the outer column takes the full height it is offered, which lets the weighted
    // card below stretch; on phones the column wraps its content.
    val outerColumnFillModifier =
        if (isTablet) {
            Modifier.fillMaxHeight()
        } else {
            Modifier
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(if (isTablet) 5.dp else 10.dp)
            .then(outerColumnFillModifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // On tablets, weight(1f) gives the card all height left after the button is measured, so
        // cards placed side by side keep their buttons level; phones size the card to its content.
        val outerCardFillModifier =
            if (isTablet) {
                Modifier.fillMaxWidth().weight(1f).clickable { onClick(branch) }
            } else {
                Modifier.fillMaxWidth().clickable { onClick(branch) }
            }
        // Only the top corners are rounded, so the card's square bottom edge meets the button
        // placed directly below it.
        Card(
            modifier = outerCardFillModifier,
            shape = RoundedCornerShape(5.dp, 5.dp, 0.dp, 0.dp),
            border = BorderStroke(1.dp, branchBorder),
            elevation = 10.dp
        ) {

            // The two padding calls add up to 10dp left and right and 5dp top and bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .padding(vertical = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the text column whatever width the image does not take, so
                    // long text wraps instead of pushing the image off the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // A null or empty name shows no title; the other fields follow the same
                        // rule with isNotBlank.
                        branch.name?.let {
                            if (it.isNotEmpty()) {
                                CTStandardText(
                                    text = it,
                                    fontSize = V3Theme.StandardText.largeFontSize,
                                    fontWeight = V3Theme.StandardText.boldFontWeight,
                                )
                            }
                        }

                        // Address parts are joined with ", " only where a part is non-blank, and a
                        // trailing ", " left by a blank country is dropped, so the text ends
                        // cleanly, e.g. "100 Sample Street, Sampletown, ZZ, 00000".
                        StringBuilder().apply {
                            // Parts are appended in a fixed order, and only country has no suffix,
                            // so it is the only part that can end the text without ", ".
                            appendNonBlank(value = branch.address1, suffix = ", ")
                            appendNonBlank(value = branch.address2, suffix = ", ")
                            appendNonBlank(value = branch.city, suffix = ", ")
                            appendNonBlank(value = branch.state, suffix = ", ")
                            appendNonBlank(value = branch.zip, suffix = ", ")
                            appendNonBlank(value = branch.country)
                        }.removeSuffix(", ").also {
                            if (it.isNotBlank()) {
                                CTStandardText(
                                    text = it.toString(),
                                    maxLines = 5,
                                    modifier = Modifier.padding(2.dp),
                                    fontSize = V3Theme.StandardText.smallFontSize,
                                )
                            }
                        }

                        branch.primaryPhone?.let {
                            if (it.isNotBlank()) {
                                CTStandardText(
                                    text = it,
                                    modifier = Modifier.padding(2.dp),
                                    fontSize = V3Theme.StandardText.smallFontSize,
                                )
                            }
                        }
                        // The hours text is drawn even when branch.hours is null; the safe call
                        // then hands getBoolean a null temporaryClosure rather than failing.
                        LibraryInformationCardBranchHoursText(
                            hours = branch.hours,
                            display24HourFormat = display24HourFormat,
                            showClosedRealTime = true,
                            tempClosure = branch.hours?.temporaryClosure.getBoolean()
                        )
                        branch.primaryWebsite?.let {
                            if (it.isNotBlank()) {
                                CTStandardText(
                                    text = it,
                                    modifier = Modifier.padding(2.dp),
                                    maxLines = 3,
                                    fontSize = V3Theme.StandardText.smallFontSize,
                                )
                            }
                        }
                    }
                    // The image shares the row with the text column and is centred vertically
                    // against it.
                    LibraryInformationCardBranchImage(image = branch.imageData)
                }
                // The alert cell sits under the text-and-image row, still inside the card, so a
                // tap on it also calls onClick.
                AlertCell(branch)
                // The weighted spacer takes the leftover height of the stretched tablet card, so
                // the content stays at the top and empty space gathers at the bottom.
                if (isTablet) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        // The button duplicates the card's tap target: both call onClick with the same branch, so
        // the handler must not depend on which one was tapped.
        CTItemCardButton(
            text = stringResource(R.string.more_information),
            borderColor = V3Theme.TextButton.strokeColor,
            borderWidth = V3Theme.TextButton.strokeSize,
        ) { onClick(branch) }
    }
}

/**
 * The preview sets no address2 or country, so the address shows four parts, and isTablet keeps its
 * default of false, so the phone layout is shown.
 */
@Preview("Library Information Card")
@Composable
private fun LibraryInformationCardPreview() {
    V3BaseTheme {
        // Every day has the same 12-hour range and display24HourFormat is false, so the preview
        // shows the 12-hour rendering of the hours text.
        LibraryInformationCard(
            branch=Branch(
                name="Demo Library",
                parentSystem=ParentSystem(header=ConfigParentSystem(borrowActive=false, issueActive=false, productType=0, productActive=false, forgotPasswordActive=false, forgotUsernameActive=false, forgotPasswordType=null, forgotUsernameType=null, shibbolethActive=false, ssoShibbolethOverridePublic=null, ssoLoginType=null, parentCustomerCode=null), privacy=PrivacyConfig(responsibleUserEmail=null)),
                address1="100 Sample Street",
                city="Sampletown",
                state="ZZ",
                zip="00000",
                primaryPhone="(555) 010-0100",
                hours = Hours(
                    hours=WeekHours(
                            monday = HoursRange(start = "09:00", stop = "18:00"),
                            tuesday = HoursRange(start = "09:00", stop = "18:00"),
                            wednesday = HoursRange(start = "09:00", stop = "18:00"),
                            thursday = HoursRange(start = "09:00", stop = "18:00"),
                            friday = HoursRange(start = "09:00", stop = "18:00"),
                            saturday = HoursRange(start = "09:00", stop = "18:00"),
                            sunday = HoursRange(start = "09:00", stop = "18:00")
                        )
                    ),
                primaryWebsite = "http://www.library.example"
            ),
            display24HourFormat = false) { }
    }
}
