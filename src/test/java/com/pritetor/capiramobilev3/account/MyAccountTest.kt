package com.pritetor.capiramobilev3.account

import com.pritetor.capiramobilev3.StandIn
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 13, 16 and 17: the My Account summary, fines and reading history, and the empty-list dialog. */
class MyAccountTest : AccountAppTest() {
    @Test
    fun tilesShowTheSummary() {
        openAccount()
        // The Checked out tile must show the number of checkouts the server holds for Ada.
        val summary = StandIn.server.patron(ADA)!!.getAsJsonArray("checkouts").size()
        waitForText("Ready for pickup")
        assertTrue(screenTexts().containsAll(listOf("Overdue", "Checked out", "Fines", "$summary", "1", "$5.75")))
    }

    @Test
    fun finesAreFormattedInTheConfiguredCurrency() {
        openAccount()
        // Changed after the account opens so that the fines screen formats amounts in EUR.
        screenConfig.system!!.systemCurrencyCode = "EUR"
        click("Fines & fees")
        waitForText("Damaged case replacement")
        assertTrue(screenTexts().containsAll(listOf("€5.00", "€0.75")))
    }

    @Test
    fun historyOpensTheItem() {
        openAccount()
        click("Reading history")
        waitForText("View Item")
        val title = viewModel.readingHistoryResults.value!!.first().title!!
        click("View Item")
        // Waits for the item-details request and for the history screen to go, so that the title
        // found next is on the item screen.
        compose.waitUntil(10_000) { StandIn.server.calls().contains("POST /catalog/itemDetails") && "View Item" !in screenTexts() }
        waitForText(title)
    }

    @Test
    fun emptyListsTellSoAndGoBack() {
        openAccount(CORA to "0000")
        click("Checkouts")
        dismiss("No checkouts found for this account.")
        waitForText("Account Information")
    }
}
