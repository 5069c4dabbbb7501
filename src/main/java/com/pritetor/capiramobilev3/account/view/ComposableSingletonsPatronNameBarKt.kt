package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Preview content for PatronNameBar.
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$PatronNameBarKt` {
    /**
     * The same key appears in traceEventStart and must be kept in step with it.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1222794824,
            false,
        ) { composer: Composer, composableTraceTaker: Int ->
            // Skips when the arguments are unchanged and the composer allows it
            if ((composableTraceTaker and 0xb) != 0x2 || !composer.skipping) {
                // Guarded so the trace start only runs while a trace is in progress.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1222794824,
                        composableTraceTaker,
                        -0x1,
                        "com.pritetor.capiramobilev3.account.view.ComposableSingletons\$PatronNameBarKt.lambda-1.<anonymous> (PatronNameBar.kt:56)",
                    )
                }
                // Arguments are passed by position: the name, then the composer, then the change
                // flags. Reordering PatronNameBar's parameters would break this call.
                PatronNameBar("Test Account", composer, 0x6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reuses the earlier output when the call is skipped.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1
}
