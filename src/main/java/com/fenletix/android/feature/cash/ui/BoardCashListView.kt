/*
 * Displays a board's cash screen: the public composable collects balance, selected currency,
 * currency options and expenses from the view model, loads the board once, and passes plain values
 * and navigation callbacks to a private stateless overload that draws the list. While board cash
 * is loaded, it also registers an exchange-rate menu item, shown only when some expense uses a
 * currency other than the selected one. Which floating-button entry is tapped decides the flag
 * passed to the new-entry screen. The preview feeds the stateless overload with fixed sample data.
 */
package com.fenletix.android.feature.cash.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.Paid
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.cash.R
import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.android.ui.compose.lists.ListWrapper
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import java.math.BigDecimal

/**
 * onFabClicked compares the received properties against these two values, so any new entry added
 * to the FAB menu also needs its own branch there.
 */
private val FabFunds = FabProperties(Icons.Default.AccountBalanceWallet, R.string.funds, testTag = "FAB_FUNDS")
private val FabExpenses = FabProperties(Icons.Default.Paid, R.string.expenses, testTag = "FAB_EXPENSES")

@Composable
fun BoardCashView(context: ScreenContext, reference: BoardCashReference, model: BoardCashViewModel = hiltViewModel()) {
    val boardCash by model.boardCash.collectAsState()
    val balance by model.balance.collectAsState()
    val currency by model.currency.collectAsState()
    val currencies by model.currencies.collectAsState()
    val expenses by model.expenses.collectAsState()
    // This is recomputed whenever expenses or the selected currency change. For example, expenses
    // in EUR and CZK with EUR selected give true, while all-EUR expenses give false.
    val hasOtherCurrencies = remember(expenses, currency) {
        derivedStateOf {
            expenses
                .map { it.currency }
                .distinct()
                .filter { it != currency }
                .isNotEmpty()
        }
    }
    // Keyed on Unit, so the group is set once when the composable enters composition rather than
    // on every recomposition.
    LaunchedEffect(Unit) {
        model.set(reference.toGroup())
    }
    // The condition is a lambda, so the item's visibility follows hasOtherCurrencies whenever it
    // is evaluated. The item is registered only while board cash is non-null.
    boardCash?.let {
        context.MenuItem(MenuItem(25,
            Icons.Default.MonetizationOn,
            R.string.exchange_rates,
            showAsAction = true,
            condition = { hasOtherCurrencies.value },
            action = { context.navController.navigate(ExchangeRateReference(boardCash!!)) }))
    }
    // Nothing is drawn until the view model has produced board cash.
    boardCash?.let {
        BoardCashView(context = context,
            balance = balance,
            currency = currency,
            currencies = currencies,
            expenses = expenses,
            onTransferClicked = { context.navController.navigate(TransferReference(boardCash!!)) },
            onCurrencyChanged = { model.setCurrency(it) },
            onExpenseClicked = { expense ->
                expense?.let { context.navController.navigate(ExpenseReference(boardCash!!, it)) }
            }, onFabClicked = { properties ->
                when (properties) {
                    // The two floating-button entries differ only in the boolean passed to
                    // ExpenseReference: true for FabFunds and false for FabExpenses. Any other
                    // properties value matches no branch and does nothing.
                    FabFunds -> context.navController.navigate(ExpenseReference(boardCash!!, true))
                    FabExpenses -> context.navController.navigate(ExpenseReference(boardCash!!, false))
                }
            }, onDelete = { model.delete(it) }) { ExpenseListItem(it) }
    }
}

/**
 * Takes only values and callbacks, with no view model, so the preview can render it directly.
 */
@Composable
private fun BoardCashView(context: ScreenContext,
    balance: BigDecimal,
    currency: String,
    currencies: List<String>,
    expenses: List<Expense>,
    onTransferClicked: () -> Unit,
    onCurrencyChanged: (String) -> Unit,
    onExpenseClicked: (Expense?) -> Unit,
    onFabClicked: (FabProperties) -> Unit,
    onDelete: (List<Expense>) -> Unit,
    listItem: @Composable (Expense) -> Unit = {}) {
    // Rows are keyed by expense id. The header places the transfer button, the balance row and the
    // section title above the rows, and taps on the FAB menu entries are routed back through
    // onAdd.
    context.ListWrapper(expenses,
        keyGetter = { it.id },
        onClick = onExpenseClicked,
        header = {
            ElevatedButton(onClick = onTransferClicked, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.transfer))
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.balance), modifier = Modifier.padding(end = 8.dp))
                // With weights 2 and 1, the balance text gets two thirds of the width left after
                // the label, and the currency dropdown gets one third.
                Text(balance.toString(), modifier = Modifier
                    .weight(2f)
                    .padding(end = 8.dp), textAlign = TextAlign.End)
                // Only the chosen item from the dropdown callback is forwarded; its first argument
                // is ignored.
                DropDownField(options = currencies, modifier = Modifier
                    .weight(1f)
                    .testTag("FIELD_currency"), value = currency, onValueChange = { _, item -> onCurrencyChanged(item) })
            }
            Text(text = stringResource(R.string.expenses), modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleLarge)
        },
        onAdd = onFabClicked,
        onDelete = onDelete,
        fabMenuItems = listOf(FabFunds, FabExpenses)) { _, _, item ->
        listItem(item)
    }
}

@Preview
@Composable
fun BoardCashViewPreview() {
    MaterialTheme {
        BoardCashViewPreviewContent()
    }
}

/** Sample board cash with a balance in EUR and two expenses. */
@Composable
private fun BoardCashViewPreviewContent() = BoardCashView(context = previewScreenContext(),
    balance = BigDecimal("123.45"), currency = "EUR", currencies = listOf("EUR", "CZK"),
    expenses = listOf(Expense(name = "Fuel", amount = BigDecimal("80.00")), Expense(name = "Food", currency = "CZK")),
    onTransferClicked = {}, onCurrencyChanged = {}, onExpenseClicked = {}, onFabClicked = {}, onDelete = {}) {
    // Selecting EUR while the second sample expense is in CZK makes the sample mix two currencies.
    ExpenseListItem(it, null)
}
