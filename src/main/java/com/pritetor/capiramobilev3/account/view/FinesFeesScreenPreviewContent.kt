/*
 * Holds an empty composable lambda, so this preview draws nothing.
 */
package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composable

internal val finesFeesScreenPreviewContent: @Composable () -> Unit = { }
