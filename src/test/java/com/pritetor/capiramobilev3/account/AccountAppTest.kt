package com.pritetor.capiramobilev3.account

import androidx.lifecycle.ViewModelProvider
import com.pritetor.capiramobilev3.AppTest
import com.pritetor.capiramobilev3.MainViewModel

const val ADA = "21000000000001"
const val CORA = "21000000000003"
val NAMES = mapOf(ADA to "Ada Lindqvist", CORA to "Cora Vance")

/** Runs the app with accounts added through the add-account screen (job 10). */
abstract class AccountAppTest : AppTest() {
    val config get() = compose.activity.configStateHolder.config
    val screenConfig get() = config.libraryConfiguration!!.screenConfig!!
    val viewModel get() = ViewModelProvider(compose.activity)[MainViewModel::class.java]
    val accounts get() = compose.activity.accountStateHolder

    /** Chooses the library, adds the patrons from the bottom bar's tab and selects the first one there. */
    fun openWith(tab: String, vararg patrons: Pair<String, String>) {
        chooseLibrary()
        click(tab)
        // Waiting for each name ensures one login has finished before the next account is added.
        patrons.forEach { (barcode, pin) -> addAccount(barcode, pin); waitForText(NAMES.getValue(barcode)) }
        // At least one patron must be given, or patrons[0] throws.
        click(NAMES.getValue(patrons[0].first))
    }

    /** My Account of Ada. */
    fun openAccount(vararg patrons: Pair<String, String> = arrayOf(ADA to "1234")) {
        openWith("Account", *patrons)
        waitForText("Account Information")
    }

    /** Dismisses the result dialog, checking its text. */
    fun dismiss(text: String) {
        waitForText(text, substring = true)
        // The dialog's button is the last "Dismiss" match.
        click("Dismiss", last = true)
    }

}
