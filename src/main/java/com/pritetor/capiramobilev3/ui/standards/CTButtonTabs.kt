/*
 * Draws a row of text tabs inside a card and lets the user pick one. The caller owns the selection
 * as a MutableState<String>. Tapping a tab writes its text into that state. On recomposition, the
 * tab whose text equals the stored value gets the selected background, and every other tab keeps
 * the card's colour, so it blends into the strip.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3LightGray

/**
 * Selection is matched by text, so tab names should be unique. Two tabs with the same text would
 * both look selected, and a value matching no tab leaves none highlighted.
 */
@Composable
fun CTButtonTabs(
    tabs: List<String>,
    selectedTab: MutableState<String>,
    backgroundColor: Color = V3LightGray,
    selectedBackgroundColor: Color = Color.White,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp)
) {
    Card(
        modifier = modifier,
        backgroundColor = backgroundColor
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each tab has weight 1f, so the row is split evenly. With four tabs, each takes a
            // quarter of the width, less its 2.dp padding.
            tabs.forEach { tab ->
                val viewModifier = Modifier
                    .weight(1f)
                    .padding(2.dp)
                val viewColor = if (tab == selectedTab.value) {
                    selectedBackgroundColor
                } else {
                    backgroundColor
                }
                // Blank tabs act as spacers and cannot be selected
                val isClickable = tab.isNotBlank()
                // indication = null removes the press ripple, so the colour swap is the only
                // feedback. A disabled tab still draws its background and text.
                Card(
                    modifier = viewModifier
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            enabled = isClickable,
                            onClick = {
                                selectedTab.value = tab
                            }
                        ),
                    backgroundColor = viewColor,
                    elevation = 0.dp
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        CTStandardText(
                            text = tab,
                            modifier = Modifier.padding(5.dp)
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun CTButtonTabsPreview(
) {
    // The preview starts on "Copies", so the first tab is highlighted. Its empty last entry shows
    // a blank, unclickable spacer tab.
    val fakeSelectedTab = remember {
        mutableStateOf("Copies")
    }
    V3BaseTheme {
        CTButtonTabs(
            listOf("Copies", "Details", "Similar", ""),
            fakeSelectedTab
        )
    }
}
