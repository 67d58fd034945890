/*
 * Shows a list of transfers on a screen. The public composable reads currency and transaction
 * state from an injected view model, asks it to load data for the given reference, and passes the
 * current values to an internal overload that draws one row per transfer.
 */
package com.fenletix.android.feature.cash.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.cash.model.Transfer
import com.fenletix.android.ui.compose.lists.ListWrapper
import com.fenletix.android.ui.compose.main.ScreenContext

@Composable
fun ScreenContext.TransferView(reference: TransferReference, model: TransferViewModel = hiltViewModel()) {
    val currency = model.currency.collectAsState()
    val transactions = model.transactions.collectAsState()
    // Keyed on the reference, so initialize runs again only when the reference changes, not on
    // every recomposition.
    LaunchedEffect(reference) { model.initialize(reference) }
    TransferView(transactions.value, currency.value)
}

/**
 * Callers can pass their own row content; by default each row shows the transfer in the given
 * currency.
 */
@Composable
internal fun ScreenContext.TransferView(
    list: List<Transfer>,
    currency: String,
    listItem: @Composable (Transfer) -> Unit = { transfer -> TransferListItem(transfer, currency = currency) },
) {
    ListWrapper(items = list,
                keyGetter = { transfer -> transfer.toString() },
                itemGetter = { _, _, transfer -> listItem(transfer) })
}

@Preview
@Composable
fun TransferViewPreview() {
    MaterialTheme {
    }
}
