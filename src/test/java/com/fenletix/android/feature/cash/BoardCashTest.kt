/*
 * Runs a trip's board cash end to end through the UI: a deposit and two expenses, the second in
 * dollars, are entered through entry(), then the balance, the listed entries and the exchange rate
 * shown are checked. Finally Realm must hold exactly one BoardCash, under the ongoing trip's
 * group. RatesHost is installed before run.start(), since the rates are fetched while the app
 * prepares; it answers https requests for its host with a fixed CSV and passes every other request
 * on. entry() and field() find dialog fields by the test tags of their enclosing containers.
 */
package com.fenletix.android.feature.cash

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import io.realm.kotlin.ext.query
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The board cash of a running trip (drawer › Board cash): funds, an expense and one in a second currency, at the
 * exchange rate the rates file gives; the balance and the listed expenses follow. The rates file's host is answered
 * by the test as that host would.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BoardCashTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun fundsAndExpensesInTwoCurrenciesGiveTheBalance() {
        // Each line reads from,to,rate: USD to EUR at 0.9 turns the 50 USD expense into 45 EUR.
        RatesHost.install("USD,EUR,0.9\nEUR,USD,1.1111\n")
        run.start()
        run.click("Start trip")
        run.click("Close") // the experience hint; then the trip starts
        run.openDrawerItem("Board cash")
        entry("FAB_FUNDS", null, "500")
        // Each amount is awaited before the next entry, so every entry starts from the saved
        // state.
        run.waitForText("500.00")
        entry("FAB_EXPENSES", "Fuel", "80")
        entry("FAB_EXPENSES", "Marina", "50", "USD")
        run.waitForText("375.00") // 500 - 80 - 50 × 0.9
        // Listed expenses keep their own currency and sign: the dollar expense shows as -50.00
        // USD, not converted.
        listOf("Deposit", "500.00 EUR", "Fuel", "-80.00 EUR", "Marina", "-50.00 USD").forEach { run.waitForText(it) }

        // The exchange screen shows the rate the expense was converted at (its action joins the top bar a moment after
        // an expense in another currency shows).
        run.waitFor(30) { compose.onAllNodesWithContentDescription("Exchange rates").fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithContentDescription("Exchange rates").performSemanticsAction(SemanticsActions.OnClick)
        // The true argument searches the unmerged tree, where the rate row's tag stays on its own
        // node.
        run.waitFor(30) { compose.onAllNodesWithTag("RATE-USD-EUR", true).fetchSemanticsNodes().firstOrNull() }
        run.waitForText("0.9000")

        // One board cash for the trip, kept under its group as the log list and the trip form open it.
        val realm = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        // single() fails on zero or several board cashes, so this also shows that the entries
        // never created a second one.
        assertEquals(realm.ongoingTrip()!!.groupId, realm.query<BoardCash>().find().single().groupId)
    }

    /**
     * Funds or an expense from the list's add menu (once the board cash has loaded); the name stays as offered when
     * [name] is null.
     */
    private fun entry(kind: String, name: String?, amount: String, currency: String? = null) {
        // The kind tag names the funds or expenses item of the add menu that ADD opens.
        run.clickTag("ADD")
        run.waitFor(10) { compose.onAllNodesWithTag(kind).fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithTag(kind).performSemanticsAction(SemanticsActions.OnClick)
        DialogDraw.use {
            run.waitFor(30) { compose.onAllNodesWithTag("HEADER").fetchSemanticsNodes().firstOrNull() }
            if (name != null) field("FIELD_name").performTextReplacement(name)
            field("FIELD_amount").performTextReplacement(amount)
            run.advance()
            if (currency != null) {
                // The clickable node is looked for only inside the currency field within the
                // dialog's HEADER; clicking it opens the choices, whose currency text is then
                // clicked.
                compose.onNode(hasClickAction() and hasAnyAncestor(hasTestTag("FIELD_currency") and hasAnyAncestor(hasTestTag("HEADER"))), true)
                    .performSemanticsAction(SemanticsActions.OnClick)
                run.click(currency)
            }
            // SAVE may not be composed yet after the last edit, so it is awaited before the click,
            // and the longer advance lets the save complete.
            run.waitFor(10) { compose.onAllNodesWithTag("SAVE").fetchSemanticsNodes().firstOrNull() }
            compose.onNodeWithTag("SAVE").performSemanticsAction(SemanticsActions.OnClick)
            run.advance(2_000)
        }
    }

    /**
     * The editable node is the TEXT_FIELD inside the container tagged with the field's name,
     * searched in the unmerged tree.
     */
    private fun field(tag: String) = compose.onNode(hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag(tag)), true)

    /** The host of the rates file that BoardCashPlugin fetches at the app's preparation, answering with [csv]. */
    private object RatesHost {
        // setURLStreamHandlerFactory can be called only once per JVM; a second install in the same
        // JVM throws an Error.
        fun install(csv: String) {
            // The JDK's own handler stays for every other host: a URL made in its context keeps it.
            val context = URL("https://rates.example/")
            // Returning null for every other protocol leaves it on its default handler.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    // Only the host is compared, so any path on this host gets the same CSV;
                    // connect does nothing, and each getInputStream call returns a fresh stream
                    // over the text.
                    override fun openConnection(url: URL): URLConnection =
                        if (url.host != "rates.example") URL(context, url.toString()).openConnection()
                        else object : URLConnection(url) {
                            override fun connect() {}
                            override fun getInputStream(): InputStream = csv.byteInputStream()
                        }
                }
            }
        }
    }
}
