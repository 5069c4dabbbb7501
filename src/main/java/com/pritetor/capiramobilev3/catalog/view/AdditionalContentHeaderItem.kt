/*
 * Builds a full-width header row for a lazy list, showing a gray globe icon and then the localized
 * additional-content label, both vertically centered.
 */
package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritetor.capiramobilev3.R
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * Typed as a LazyItemScope extension so it can be passed straight to a lazy list's item call. It
 * reads no item data, so every use draws the same header.
 */
val additionalContentHeaderItem: @Composable LazyItemScope.() -> Unit = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription makes accessibility services skip the icon and rely on
                // the label beside it.
                Icon(
                    painter = painterResource(id = (R.drawable.icon_globe)),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = V3Theme.StandardColors.iconGray
                )
                // The 5 dp start padding separates the label from the 24 dp icon.
                CTStandardText(stringResource(R.string.additional_content), modifier = Modifier.padding(start = 5.dp))
            }
        }
