package com.pritetor.capiramobilev3.account.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.MutableLiveData
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryJSON
import com.pritetor.capiramobilev3.account.data.V3AccountSummaryResponseData
import com.pritetor.capiramobilev3.account.mocks.exampleDigitalCardInformation
import com.pritetor.capiramobilev3.account.mocks.exampleMyAccount
import com.pritetor.capiramobilev3.account.mocks.exampleV3AccountSummary

// Preview content for MyAccountScreen, filled with example data.
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$MyAccountScreenKt` {
    /**
     * One shared instance for the whole program, created once when the object loads. The first
     * number is this lambda's key and must stay equal to the key passed to traceEventStart below.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            191472296,
            false,
        ) { composer: Composer, composableTraceTaker: Int ->
            // Skips when the arguments are unchanged and the composer allows it
            if ((composableTraceTaker and 0xb) != 0x2 || !composer.skipping) {
                // Tracing is checked before the call, so previews without a running trace pay
                // nothing. Every start must be matched by the traceEventEnd after the screen call.
                if (isTraceInProgress()) {
                    traceEventStart(
                        191472296,
                        composableTraceTaker,
                        -0x1,
                        "com.pritetor.capiramobilev3.account.view.ComposableSingletons\$MyAccountScreenKt.lambda-1.<anonymous> (MyAccountScreen.kt:125)",
                    )
                }
                // isLoading is true, so this preview shows the loading state even though summary
                // data is supplied. The LiveData is built fresh on each run, and the navigation
                // callbacks do nothing.
                MyAccountScreen(
                    myAccount = exampleMyAccount,
                    myAccountLiveData =
                    MutableLiveData(
                        V3AccountSummaryJSON(
                            v3AccountSummaryResponse =
                            V3AccountSummaryResponseData(
                                v3AccountSummaryResult =
                                exampleV3AccountSummary,
                            ),
                        ),
                    ),
                    digitalCardInfoLiveData = exampleDigitalCardInformation,
                    isLoading = true,
                    patronName = "John Jingle Jangleheimer",
                    availableBalance = "123123123",
                    holdsBalance = "06/01/2025",
                    clientCurrency = "USD",
                    clientExchangeRate = 0.8f,
                    onNavigateToCheckouts = { _, _, _ -> },
                    onNavigateToHolds = {},
                    onNavigateToEBooks = {},
                    composer = composer,
                    changed = 920350280,
                    changed1 = 0x36,
                )
                // Checked again instead of reusing the first result. If tracing stops mid-call, no
                // end event is sent without a start.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Keeps the previous output for this group when the screen is skipped. Without it
                // the composer would lose its place.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Returns the current field value, so a reassignment of lambda_1 is seen here too.
     */
    internal fun getLambda_1(): Function2<Composer, Int, Unit> = lambda_1
}
