/*
 * Renders one Container as a tappable tile that hands the container's selector type and arguments
 * to a callback. CTContainerButton picks a vertical grid layout or a horizontal row layout. Both
 * layouts draw an optional decoded image followed by ContainerTextColumn, which shows the
 * non-blank title and description through ContainerButtonTitle and ContainerButtonDescription.
 * Visibility flags, fonts, sizes and colors come from V3Theme, and a non-null font or background
 * color from the caller overrides the theme value.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.base.data.Container
import com.pritetor.capiramobilev3.base.data.SelectorArguments
import com.pritetor.capiramobilev3.base.data.convertBase64
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

@Composable
fun CTContainerButton(
    button: Container,
    fontColor: Color?,
    backgroundColor: Color?,
    useGridStyle: Boolean,
    onClick: (String?, SelectorArguments?) -> Unit
) {
    // Grid tiles and horizontal rows take different vertical spacing from the theme, and this
    // spacing sits outside the stroke-colored area.
    val padding = if (useGridStyle) V3Theme.CustomScreen.containerGridButtonPadding
    else V3Theme.CustomScreen.containerHorizontalButtonPadding

    // Modifiers apply outside-in, so the vertical padding comes first and is neither painted with
    // the stroke color nor part of the click target. Taps report the container's selectorType and
    // selectorArguments, either of which may be null.
    val cardModifier = Modifier.fillMaxWidth()
        .padding(vertical = padding).background(
            color = V3Theme.ContainerButton.strokeColor
        ).clickable(
            role = Role.Button,
            onClick = {
                onClick(button.selectorType, button.selectorArguments)
            }
        )

    // The card's own fill is the stroke color too, since a default surface would paint over it.
    Card(
        modifier = cardModifier,
        backgroundColor = V3Theme.ContainerButton.strokeColor,
        elevation = 0.dp,
        shape = RoundedCornerShape(0.dp)
    ) {

        // The stroke shows as a border because the inner layout is inset by strokeSize and fills
        // itself with the caller's background color, or the theme default when that is null. With
        // a strokeSize of 1.dp, for example, a 1.dp stroke-colored frame remains around the
        // content.
        if (useGridStyle) {
            // Grid style fills the card and stacks the image above the centered text.
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(V3Theme.ContainerButton.strokeSize).background(
                        backgroundColor ?: V3Theme.ContainerButton.backgroundColor
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                if (V3Theme.ContainerButton.showImage) {
                    ContainerImage(button.imageData)
                }
                ContainerTextColumn(
                    title = button.title,
                    fontColor = fontColor,
                    description = button.description,
                    useGridStyle = true
                )
            }
        } else {
            // Row style puts the image left of the start-aligned text, and fills only the width,
            // so its height follows the content.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
                    .padding(V3Theme.ContainerButton.strokeSize).background(
                        backgroundColor ?: V3Theme.ContainerButton.backgroundColor
                    ),
            ) {
                if (V3Theme.ContainerButton.showImage) {
                    ContainerImage(button.imageData)
                }
                ContainerTextColumn(
                    title = button.title,
                    fontColor = fontColor,
                    description = button.description,
                    useGridStyle = false
                )
            }
        }
    }
}

@Composable
private fun ContainerImage(image: String?) {
    // A null image string or a null conversion result draws nothing, and the text then takes the
    // space alone.
    val bitmap = image?.convertBase64()
    bitmap?.let {
        // The size is fixed by the theme's width and height whatever the bitmap's own dimensions.
        // The null content description leaves the picture without a spoken label.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.height(V3Theme.CustomScreen.containerButtonImageHeight)
                .width(V3Theme.CustomScreen.containerButtonImageWidth)
        )
    }
}


@Composable
private fun ContainerTextColumn(
    title: String?,
    fontColor: Color? = null,
    description: String?,
    useGridStyle: Boolean
) {

    // Grid text gets only 5.dp of side padding, while row text gets 5.dp on every side, which also
    // spaces it from the image.
    val paddingValues = if (useGridStyle) {
        PaddingValues(horizontal = 5.dp)
    } else {
        PaddingValues(all = 5.dp)
    }

    val alignment = if (useGridStyle) TextAlign.Center else TextAlign.Start

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each text part needs both its theme flag turned on and a non-blank value, so a title of
        // only spaces is skipped just like null.
        if (V3Theme.ContainerButton.showTitle) {
            title.let {
                if (!title.isNullOrBlank()) {
                    ContainerButtonTitle(
                        title,
                        fontColor,
                        paddingValues,
                        alignment
                    )
                }
            }
        }
        if (V3Theme.ContainerButton.showDescription) {
            description.let {
                if (!description.isNullOrBlank()) {
                    ContainerButtonDescription(
                        description,
                        fontColor,
                        paddingValues,
                        alignment
                    )
                }
            }
        }
    }
}

@Composable
private fun ContainerButtonTitle(
    title: String?,
    fontColor: Color? = null,
    paddingValues: PaddingValues,
    textAlign: TextAlign
) {
    // The title is capped at two lines, and the caller's fontColor takes precedence over the theme
    // title color.
    CTStandardText(
        modifier = Modifier.padding(paddingValues).fillMaxWidth(),
        maxLines = 2,
        color = fontColor ?: V3Theme.ContainerButton.titleFontColor,
        text = title ?: "",
        fontFamily = V3Theme.ContainerButton.titleFontFamily,
        fontSize = V3Theme.ContainerButton.titleFontSize,
        fontWeight = V3Theme.ContainerButton.titleFontWeight,
        fontStyle = V3Theme.ContainerButton.titleFontStyle,
        textAlign = textAlign
    )
}

@Composable
private fun ContainerButtonDescription(
    description: String?,
    fontColor: Color? = null,
    paddingValues: PaddingValues,
    textAlign: TextAlign
) {
    // The description is capped at three lines and otherwise mirrors the title, using the theme's
    // description fonts and color.
    CTStandardText(
        modifier = Modifier.padding(paddingValues).fillMaxWidth(),
        maxLines = 3,
        color = fontColor ?: V3Theme.ContainerButton.descriptionFontColor,
        text = description ?: "",
        fontFamily = V3Theme.ContainerButton.descriptionFontFamily,
        fontSize = V3Theme.ContainerButton.descriptionFontSize,
        fontWeight = V3Theme.ContainerButton.descriptionFontWeight,
        fontStyle = V3Theme.ContainerButton.descriptionFontStyle,
        textAlign = textAlign
    )
}

@Preview
@Composable
private fun CTContainerButtonPreview() {
    V3BaseTheme {
    }
}
