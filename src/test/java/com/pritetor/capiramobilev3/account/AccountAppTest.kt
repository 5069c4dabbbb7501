package com.pritetor.capiramobilev3.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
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

    /** From an account listing: types the barcode (if any) and PIN and logs in. */
    fun addAccount(barcode: String, pin: String) {
        click("Add Account")
        waitForText("Log in")
        val fields = compose.onAllNodes(hasSetTextAction())
        if (barcode.isNotEmpty()) fields[0].performTextInput(barcode)
        fields[1].performTextInput(pin)
        click("Log in")
    }

    /** Chooses the library, adds the patrons from the bottom bar's tab and selects the first one there. */
    fun openWith(tab: String, vararg patrons: Pair<String, String>) {
        chooseLibrary()
        click(tab)
        patrons.forEach { (barcode, pin) -> addAccount(barcode, pin); waitForText(NAMES.getValue(barcode)) }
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
        click("Dismiss", last = true)
    }

}
