package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Preview content for MyAccountTopBar.
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$MyAccountTopBarKt` {
    /**
     * Same key rule as the other previews: this number must equal the one passed to
     * traceEventStart.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -456342424,
            false,
        ) { composer: Composer, composableTraceTaker: Int ->
            // Skips when the arguments are unchanged and the composer allows it
            if ((composableTraceTaker and 0xb) != 0x2 || !composer.skipping) {
                // Starts a trace event only while tracing runs. It pairs with the end check after
                // MyAccountTopBar.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -456342424,
                        composableTraceTaker,
                        -0x1,
                        "com.pritetor.capiramobilev3.account.view.ComposableSingletons\$MyAccountTopBarKt.lambda-1.<anonymous> (MyAccountTopBar.kt:90)",
                    )
                }
                // The top bar is shown with the menu icon and a fixed label. Both callbacks are
                // empty, so taps do nothing in the preview.
                MyAccountTopBar(
                    showMenuIcon = true,
                    tenantLabel = "Test Patron",
                    onNavigateToMenu = {},
                    onNavigateToSettings = {},
                    composer = composer,
                    changed = 0xdb6,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reuses the earlier output when skipping, keeping the composer's group structure
                // intact.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Reads the field each time rather than caching it.
     */
    internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1
}
