/*
 * Draws a tappable filter chip: a rounded Card whose background and border colour follow
 * isSelected, holding one text label. The chip keeps no state of its own, so the caller must
 * change isSelected inside onClick or the chip will not look any different. Its semantics combine
 * the label with a selected or unselected description for screen readers.
 */
package com.pritetor.capiramobilev3.ui.standards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.theme.BranchFiltersBorder
import com.pritetor.capiramobilev3.ui.theme.BranchFiltersGraySelected
import com.pritetor.capiramobilev3.ui.theme.branchFiltersGrayUnselected
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme

@Composable
fun CTFilterButton(
    title: String,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    // Accessibility state text announced for the toggle
    val state = when (isSelected) {
        true -> stringResource(R.string.selected)
        false -> stringResource(R.string.unselected)
    }
    // The unselected border is still 1dp wide, only transparent, so the chip keeps the same size
    // in both states. The new value from toggleable is thrown away and onClick takes no argument,
    // so every tap calls onClick the same way.
    Card(
        modifier = Modifier
            .padding(5.dp)
            .wrapContentWidth()
            .semantics(mergeDescendants = true) {
                // mergeDescendants lets the title text and this state be read out as one item.
                stateDescription = state
            }
            .toggleable(
                value = isSelected,
                role = Role.Button,
                onValueChange = { onClick() }
            ),
        shape = RoundedCornerShape(size = 10.dp),
        backgroundColor = if (isSelected) BranchFiltersGraySelected else branchFiltersGrayUnselected,
        border = BorderStroke(
            width = 1.dp,
            color = if (isSelected) BranchFiltersBorder else Color.Transparent
        )
    ) {
        Row(
            modifier = Modifier
                .padding(10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            CTStandardText(text = title)
        }
    }
}

@Preview
@Composable
private fun CTFilterButtonPreview() {
    V3BaseTheme {
        // Shows the unselected look with a click handler that does nothing.
        CTFilterButton(title = "Filter", false) { }
    }
}
