/*
 * Jetpack Compose screen section that shows a titled list of account options. A header row pairs a
 * gray icon with a large title, and a divider follows it. Each option then gets a row and a
 * divider of its own. A click on a row hands that option's selector type, selector arguments and
 * the current Android Context to the caller's onClick.
 */
package com.pritetor.capiramobilev3.account.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pritetor.capiramobilev3.base.data.AccountOptions
import com.pritetor.capiramobilev3.base.data.SelectorArguments
import com.pritetor.capiramobilev3.ui.standards.CTStandardText
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.pritetor.capiramobilev3.ui.theme.V3Theme

/**
 * The icon is a resource id passed to painterResource. Both onClick values may be null and are
 * forwarded unchanged.
 */
@Composable
fun MyAccountOptions(
    title: String,
    icon: Int,
    options: List<AccountOptions>,
    onClick: (String?, SelectorArguments?, Context) -> Unit
) {
    // Reading LocalContext must happen here during composition, because the click lambdas below
    // are not composable and cannot read it.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                    .size(20.dp),
                tint = V3Theme.StandardColors.iconGray
            )
            CTStandardText(
                text = title,
                fontSize = V3Theme.StandardText.largeFontSize
            )
        }

        // When options is empty, only the header and this divider are shown.
        Divider(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp))

        // Each row has a trailing divider, so three options draw four dividers in total, counting
        // the header's.
        for (option in options) {
            // Each lambda captures its own option, so a click reports that row's values and not
            // the last option's.
            AccountOptionRow(option.displayLabel) {
                onClick(option.selectorType, option.selectorArguments, context)
            }
            Divider(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp))
        }
    }
}

@Preview
@Composable
private fun MyAccountOptionsPreview() {
    V3BaseTheme {

    }
}
