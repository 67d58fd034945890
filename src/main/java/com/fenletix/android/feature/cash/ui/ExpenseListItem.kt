/*
 * Renders one expense as a list row. The first overload reads the payer from a view model and
 * hands off to the second, which derives the amount, payer and payee texts and passes them to
 * ListItem.
 */
package com.fenletix.android.feature.cash.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.cash.R
import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.ui.compose.lists.ListItem
import java.math.BigDecimal

/**
 * The view model is keyed by expense id, so each row gets its own instance, and the payer shown is
 * that flow's current value.
 */
@Composable
fun ExpenseListItem(
		expense: Expense,
		model: ExpenseListItemViewModel = hiltViewModel(key = expense.id)
) = ExpenseListItem(
		expense = expense,
		person = model.payedBy.collectAsState().value
)

@Composable
fun ExpenseListItem(
		expense: Expense,
		person: Person?
) {
	val context = LocalContext.current
	// A null id list gets no sign and any list gets a minus, e.g. amount 42 with a list gives
	// "-42.00 " plus the currency.
	val amount by remember(expense.payedForPersonOriginIds, expense.amount, expense.currency) { derivedStateOf { "${if (expense.payedForPersonOriginIds == null) "" else "-"}%.2f %s".format(expense.amount, expense.currency) } }
	val payedBy by remember(person, expense.payedForPersonOriginIds) { derivedStateOf { paidByText(person, expense, context) } }
	// Keyed on the list size alone, which is all the text uses; a null or an empty list both read
	// as a cash deposit.
	val payedFor by remember(expense.payedForPersonOriginIds?.size) {
		derivedStateOf {
			expense.payedForPersonOriginIds
					?.let { payedFor ->
						if (payedFor.isNotEmpty()) context.resources.getQuantityString(R.plurals.paid_for_people, payedFor.size, payedFor.size)
						else context.getString(R.string.cash_deposit)
					}
					?: context.getString(R.string.cash_deposit)
		}
	}
	ListItem(
			title = expense.name,
			modifier = Modifier.testTag("EXPENSE_${expense.id}"),
			line1 = payedBy,
			line2 = payedFor,
			indicator = amount
	)
}

/**
 * A payer with a display name wins; otherwise a null id list gives the paid-by-all text and any
 * list gives null.
 */
private fun paidByText(person: Person?, expense: Expense, context: Context): String? = person?.displayName
		?.let { context.getString(R.string.paid_by_someone, it) }
		?: if (expense.payedForPersonOriginIds == null) context.getString(R.string.paid_by_all) else null

@Composable
@Preview
private fun BoardCashListItemPreview() {
	MaterialTheme {
		ExpenseListItem(
				expense = Expense(name = "Diesel", amount = BigDecimal(42))
		)
	}
}
