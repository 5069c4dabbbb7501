package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.mocks.myCheckoutsResultListExample

// Preview content for MyCheckoutsScreen, filled with example data.
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$MyCheckoutsScreenKt` {
    /**
     * The key here and in traceEventStart must stay identical, so the trace matches this lambda.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1725912408,
            false,
        ) { composer: Composer, composableTraceTaker: Int ->
            // Skips when the arguments are unchanged and the composer allows it
            if ((composableTraceTaker and 0xb) != 0x2 || !composer.skipping) {
                // The trace start only happens if tracing is active. The end call below is guarded
                // the same way.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1725912408,
                        composableTraceTaker,
                        -0x1,
                        "com.pritetor.capiramobilev3.account.view.ComposableSingletons\$MyCheckoutsScreenKt.lambda-1.<anonymous> (MyCheckoutsScreen.kt:307)",
                    )
                }
                // dialog is true, so the preview opens with the dialog visible over the list.
                // onCloseDialog does nothing, so the dialog cannot be dismissed here. The changed
                // value goes with this exact argument list.
                MyCheckoutsScreen(
                    isLoading = false,
                    myCheckoutsResultList = MutableLiveData(myCheckoutsResultListExample),
                    patronName = "Test Account",
                    onNavigateToAccount = {},
                    onNavigateToMyHolds = {},
                    onNavigateToEbooks = {},
                    dialog = true,
                    onCloseDialog = {},
                    composer = composer,
                    changed = 14380486,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the previously composed output in place.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Returns whatever lambda_1 currently holds.
     */
    internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1
}
