/*
 * Renders one cash transfer as a list row showing the creditor as the title, the debtor in a
 * "from" line, and the formatted amount. The first overload gets a view model per transfer, passes
 * the transfer to it from an effect, and collects the creditor and debtor it publishes. It then
 * hands them to the second overload, which only resolves names, formats and displays.
 */
package com.fenletix.android.feature.cash.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenletix.android.feature.cash.AMOUNT_SCALE
import com.fenletix.android.feature.cash.R
import com.fenletix.android.feature.cash.model.Transfer
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.ui.compose.lists.ListItem

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.UUID

@Composable
fun TransferListItem(
    transfer: Transfer,
    currency: String,
    // Keyed by the transfer so each list item gets its own view model
    model: TransferListItemViewModel = hiltViewModel(key = transfer.toString()),
) {
    // Either person may be null until the view model resolves it, and each new value recomposes
    // the row.
    val creditor by model.creditor.collectAsState()
    val debtor by model.debtor.collectAsState()

    // Keyed on the transfer, so recompositions caused by the collected people do not call set
    // again.
    LaunchedEffect(key1 = transfer, block = { model.set(transfer = transfer) })

    TransferListItem(
        transfer = transfer,
        creditor = creditor,
        debtor = debtor,
        currency = currency
    )
}

@Composable
fun TransferListItem(
    transfer: Transfer,
    creditor: Person?,
    debtor: Person?,
    currency: String,
) {
    val context = LocalContext.current
    // A null person falls back to the board_cash string in place of a name.
    val creditorName = remember(creditor) { mutableStateOf(creditor?.displayName ?: context.getString(R.string.board_cash)) }
    val debtorName = remember(debtor) { mutableStateOf(debtor?.displayName ?: context.getString(R.string.board_cash)) }
    val description = remember(debtorName.value) { derivedStateOf { context.getString(R.string.from_someone, debtorName.value) } }
    // Keyed on transfer and currency. "%.2f" prints two decimals with the default locale's
    // separator, so an amount of 5 with "$" becomes "5.00 $" in an English locale.
    val amount = remember(transfer, currency) {
        derivedStateOf {
            String.format(
                Locale.getDefault(),
                "%.2f %s",
                transfer.primaryAmount.setScale(AMOUNT_SCALE, RoundingMode.HALF_UP),
                currency
            )
        }
    }
    // The test tag joins the debtor id and then the creditor id, so tests can find a row by that
    // pair.
    ListItem(
        title = creditorName.value,
        line1 = description.value,
        indicator = amount.value,
        modifier = Modifier.testTag("TRANSFER_${transfer.debtorId}_${transfer.creditorId}")
    )
}

@Preview(showBackground = true)
@Composable
private fun TransferListItemPreview() {
    MaterialTheme {
        // Both people are null here, so the title and the "from" line both show the board_cash
        // string.
        TransferListItem(
            transfer = Transfer(
                creditorId = UUID.randomUUID(),
                debtorId = UUID.randomUUID(),
                primaryAmount = BigDecimal(5.0)
            ),
            creditor = null,
            debtor = null,
            currency = "$"
        )
    }
}
