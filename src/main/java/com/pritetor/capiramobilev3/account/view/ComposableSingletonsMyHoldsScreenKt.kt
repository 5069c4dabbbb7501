package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.mocks.myHoldsResultListExample

// Preview content for MyHoldsScreen, filled with example data.
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$MyHoldsScreenKt` {
    /**
     * The key must match the one given to traceEventStart below.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -812050040,
            false,
        ) { composer: Composer, composableTraceTaker: Int ->
            // Skips when the arguments are unchanged and the composer allows it
            if ((composableTraceTaker and 0xb) != 0x2 || !composer.skipping) {
                // Tracing is optional. The start and end calls are each guarded, so neither runs
                // without tracing.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -812050040,
                        composableTraceTaker,
                        -0x1,
                        "com.pritetor.capiramobilev3.account.view.ComposableSingletons\$MyHoldsScreenKt.lambda-1.<anonymous> (MyHoldsScreen.kt:284)",
                    )
                }
                // Like the checkouts preview, the dialog starts open with a no-op close handler.
                // The list comes from example hold data wrapped in a new LiveData.
                MyHoldsScreen(
                    myHoldsResultListLiveData = MutableLiveData(myHoldsResultListExample),
                    patronName = "Test Account",
                    onNavigateToAccount = {},
                    onNavigateToMyCheckouts = {},
                    onNavigateToEbooks = {},
                    dialog = true,
                    onCloseDialog = {},
                    composer = composer,
                    changed = 1797560,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Leaves the prior output untouched when the arguments are unchanged.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Reads the field on each call.
     */
    internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1
}
