/*
 * Builds a bordered, full-width list card from caller-supplied title and body composables, with an
 * optional checkbox, left spacer, left and right images, trailing arrow, and up to two stacked
 * buttons. The card is a Column. A top Row holds the leading controls, the text area and the
 * arrow, and the buttons sit beneath that Row. On tablets the card fills its parent's height and
 * the Row soaks up the spare space, so the buttons stay at the bottom. Clicks reach itemOnClick
 * through the whole card only when itemIsSelectable is true, and through the checkbox whenever it
 * is shown.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.shared.CircleCheckbox
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Each show flag adds one element and is independent of the others. If showImageOnLeft and
 * showImageOnRight are both true, the same imageUrl is drawn twice, as the preview does. A button
 * whose text is null or empty is not drawn, even when its show flag is true.
 */
@Composable
fun CTItemCard(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
    itemIsSelectable: Boolean = false,
    itemIsSelected: Boolean = false,
    showCheckmarkOnLeft: Boolean = false,
    showSpacerOnLeft: Boolean = false,
    showArrowOnRight: Boolean = false,
    bodyContentSpacedBy: Dp = 8.dp,
    imageUrl: String? = null,
    forceImageTopAlignment: Boolean = false,
    showImageOnLeft: Boolean = false,
    showImageOnRight: Boolean = false,
    showDefaultImageOnError: Boolean = true,
    showButton: Boolean = false,
    buttonText: String? = null,
    buttonBackgroundColor: Color? = null,
    buttonTextColor: Color? = null,
    showSecondButton: Boolean = false,
    secondButtonText: String? = null,
    secondButtonBackgroundColor: Color? = null,
    secondButtonTextColor: Color? = null,
    buttonTextBorderColor: Color = Color.White,
    buttonTextBorderWidth: Dp = 2.dp,
    itemOnClick: () -> Unit = {},
    buttonOnClick: () -> Unit = {},
    secondButtonOnClick: () -> Unit = {},
    titleContent: @Composable () -> Unit = { },
    bodyContent: @Composable () -> Unit = { }
) {
    // Only tablets stretch the card vertically; on phones the card wraps its content.
    val heightModifier =
        if (isTablet)
            Modifier.fillMaxHeight()
        else
            Modifier

    // Non-selectable cards get no click handling or ripple from the card itself; the checkbox and
    // buttons keep their own handlers.
    val clickableModifier =
        if (itemIsSelectable)
            Modifier.clickable { itemOnClick() }
        else
            Modifier

    // Padding comes before clickable, so the 5 or 10 dp margin lies outside the touch area and the
    // ripple.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(if (isTablet) 5.dp else 10.dp)
            .then(clickableModifier)
            .then(heightModifier),
        border = BorderStroke(1.dp, V3Theme.StandardColors.cardBorder)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // On tablets the Row takes weight(1f) in the outer Column, so it absorbs the height
            // left over after the buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (isTablet) Modifier.weight(1f)
                        else Modifier
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Toggling goes through itemOnClick, not a separate callback, so the caller must
                // flip its own state and pass it back as itemIsSelected. This works even when
                // itemIsSelectable is false.
                if (showCheckmarkOnLeft) {
                    CircleCheckbox(
                        checked = itemIsSelected,
                        onChecked = { itemOnClick() }
                    )
                }

                // The fixed 48 dp gap does not depend on the checkbox flag, so both can show
                // together.
                if (showSpacerOnLeft) {
                    Spacer(modifier = Modifier.width(48.dp))
                }

                if (showImageOnLeft) {
                    // Size is applied before padding, so the padding eats into the 100 dp box
                    // instead of enlarging it. The image area is 95 dp wide, and with
                    // forceImageTopAlignment it is 90 dp tall. align(Top) overrides the Row's
                    // centre alignment for this child only.
                    CTImage(
                        modifier = Modifier
                            .size(100.dp)
                            .padding(start = 5.dp)
                            .then(
                                if (forceImageTopAlignment)
                                    Modifier
                                        .align(Alignment.Top)
                                        .padding(vertical = 5.dp)
                                else
                                    Modifier
                            ),
                        imageUrl = imageUrl,
                        showDefaultImageOnError = showDefaultImageOnError,
                        contentDescription = null
                    )
                }

                // weight(1f) gives the text area all the width left by the fixed-size side
                // elements, so long text cannot push the arrow out of the card.
                Column(
                    modifier = Modifier
                        .padding(5.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(bodyContentSpacedBy)
                ) {
                    titleContent()

                    // Body text and the right image share this row, with both aligned to the top.
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(bodyContentSpacedBy)
                        ) {
                            bodyContent()

                            // On tablets, a weighted spacer after the body places any spare height
                            // in this column below the body content.
                            if (isTablet)
                                Spacer(modifier = Modifier.weight(1f))
                        }

                        // Horizontal padding on both sides leaves 90 dp of width for the right
                        // image inside its 100 dp box.
                        if (showImageOnRight)
                            CTImage(
                                modifier = Modifier
                                    .size(100.dp)
                                    .padding(horizontal = 5.dp)
                                    .then(
                                        if (forceImageTopAlignment)
                                            Modifier
                                                .align(Alignment.Top)
                                                .padding(vertical = 5.dp)
                                        else
                                            Modifier
                                    ),
                                imageUrl = imageUrl,
                                showDefaultImageOnError = showDefaultImageOnError,
                                contentDescription = null
                            )
                    }
                }

                // The arrow is decorative only: it has no click handler and no content
                // description.
                if (showArrowOnRight)
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_right_24),
                        contentDescription = null,
                        tint = V3Theme.StandardColors.iconGray
                    )
            }

            // The top margin drops to 0 dp whenever showSecondButton is set, even if that second
            // button ends up hidden because its text is empty.
            if (showButton && !buttonText.isNullOrEmpty()) {
                CTItemCardButton(
                    text = buttonText,
                    backgroundColor = buttonBackgroundColor,
                    textColor = buttonTextColor,
                    topMargin = if (showSecondButton) 0.dp else 5.dp,
                    borderWidth = buttonTextBorderWidth,
                    borderColor = buttonTextBorderColor,
                    onClick = buttonOnClick
                )
            }

            // The 8 dp gap depends on showButton alone, so it appears whenever that flag is set,
            // even if empty text hid the first button. No topMargin is passed here, so the second
            // button uses CTItemCardButton's own default.
            if (showSecondButton && !secondButtonText.isNullOrEmpty()) {
                if (showButton)
                    Spacer(modifier = Modifier.height(8.dp))

                CTItemCardButton(
                    text = secondButtonText,
                    backgroundColor = secondButtonBackgroundColor,
                    textColor = secondButtonTextColor,
                    borderWidth = buttonTextBorderWidth,
                    borderColor = buttonTextBorderColor,
                    onClick = secondButtonOnClick
                )
            }
        }
    }
}


/**
 * Turns on every optional element at once so the full layout can be checked in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun CTItemCardPreview() {
    V3BaseTheme {
        CTItemCard(
            itemIsSelectable = false,
            itemIsSelected = false,
            showCheckmarkOnLeft = true,
            showSpacerOnLeft = true,
            showArrowOnRight = true,
            showImageOnLeft = true,
            showImageOnRight = true,
            showButton = true,
            buttonText = "Button Text",
            showSecondButton = true,
            secondButtonText = "Second Button Text",
            titleContent = {
                CTStandardText(text = "Title", fontWeight = V3Theme.StandardText.boldFontWeight)
                CTStandardText(text = "SubTitle", color = V3Theme.StandardColors.iconGray)
            },
            bodyContent = {
                CTStandardText(text = "Body Text")
            }
        )
    }
}
