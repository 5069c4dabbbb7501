package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

/**
 * All three callbacks are empty, so scan results and no-result events are ignored.
 */
val scanISBNScreenLambda1: @Composable () -> Unit = {
            ScanISBNScreen(result = {}, current_catalog_item = {}, noresult_handler = {})
        }
