package com.pritetor.capiramobilev3.account.view

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews the annotated composable in the light theme. */
@Preview(name = "Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
annotation class BaseThemePreviewLightMode

/** Previews the annotated composable in the dark theme. */
@Preview(name = "Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class BaseThemePreviewDarkMode
