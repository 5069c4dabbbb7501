package com.pritetor.capiramobilev3.catalog.view

import androidx.compose.runtime.Composable

/**
 * All three callbacks are empty, so scans, manual entry and error logs are ignored.
 */
val scanISBNScreenPreviewContent: @Composable () -> Unit = {
            ScanISBNScreen(search = {}, openManualISBN = {}, sendErrorLog = {})
        }
