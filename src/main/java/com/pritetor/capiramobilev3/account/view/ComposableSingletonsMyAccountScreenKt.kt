package com.pritetor.capiramobilev3.account.view

import android.content.Context
import com.pritetor.capiramobilev3.base.data.SelectorArguments

/**
 * No-op selector; route, arguments and context are all ignored.
 */
internal val myAccountScreenSelector: (String?, SelectorArguments?, Context) -> Unit = { _, _, _ -> }

/**
 * Discards every text change.
 */
internal val myAccountScreenOnTextChange: (String) -> Unit = { }

/**
 * Click handler with no effect.
 */
internal val myAccountScreenOnClick: () -> Unit = { }
