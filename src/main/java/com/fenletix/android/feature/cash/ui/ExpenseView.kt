/*
 * Compose screen for editing one expense: its name, amount, currency, who paid, and how the cost
 * is divided among people. The public ExpenseView reads state flows from ExpenseViewModel, starts
 * the model from the reference, and passes the loaded Expense to a private form. Saving calls
 * model.save and then pops the back stack. The form writes each edit straight into the Expense
 * object and mirrors it in local Compose state so the screen recomposes. Edits to the amount, the
 * split type or the paid-for set go through recalculateSplit, whose result replaces both
 * expense.payedForPersonOriginIds and the local splitMap. Header validity, each per-person amount
 * check and the overall split check together enable the save button.
 */
package com.fenletix.android.feature.cash.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.saveable.rememberSaveable
import com.fenletix.android.feature.cash.AMOUNT_SCALE
import com.fenletix.android.feature.cash.R
import com.fenletix.android.feature.cash.recalculateSplit
import com.fenletix.android.feature.cash.model.Expense
import com.fenletix.android.feature.cash.model.Split
import com.fenletix.android.feature.cash.realm.isProperlySplit
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.lists.ListWrapper
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.model.FabProperties
import io.realm.kotlin.types.RealmUUID
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

// Placeholder entry standing for "everyone" in the paid-by selection
private val ALL = Person()

/**
 * Sets up the title, the delete and discard menu entries, and a delete confirmation, then draws
 * the form once the model has an expense. The save callback saves through the model and then
 * leaves the screen.
 */
@Composable
fun ScreenContext.ExpenseView(reference: ExpenseReference, model: ExpenseViewModel = hiltViewModel()) {
	val expense by model.expense.collectAsState()
	val isNew by model.isNew.collectAsState()
	val people by model.people.collectAsState()
	val currencies by model.currencies.collectAsState()
	// Keyed on reference, so initialize runs again only when a different reference is passed, not
	// on every recomposition.
	LaunchedEffect(reference) { model.initialize(reference) }

	val deleteButton = stringResource(R.string.delete)
	val deleteQuestion = stringResource(R.string.delete_question_short)
	// Setting deleteConfirmation.value to true opens this dialog. Confirming deletes through the
	// model and pops the back stack.
	val deleteConfirmation = rememberConfirmationDialog(deleteQuestion, deleteButton, onConfirm = {
		model.delete()
		navController.popBackStack()
	})
	Title(stringResource(R.string.expenses))
	// Delete is offered only when the model reports the expense as not new. Discard only pops the
	// back stack and never calls model.save.
	MenuItem(MenuItem(1010, Icons.Default.Delete, R.string.delete, true, condition = { !isNew }, action = {
		deleteConfirmation.value = true
	}))
	MenuItem(MenuItem(1020, Icons.Default.Close, R.string.discard, true, action = {
		navController.popBackStack()
	}))
	// Until the model emits a non-null expense, only the title and menu entries are set up and no
	// form is drawn.
	expense?.let {
		ExpenseView(
				expense = it,
				currencies = currencies,
				people = people,
		) {
			model.save()
			navController.popBackStack()
		}
	}
}

/**
 * Form body: a header with the expense fields, then one row per person with a checkbox and an
 * amount field, shown only when the expense has a paid-for map.
 */
@Composable
private fun ScreenContext.ExpenseView(expense: Expense, currencies: List<String>, people: List<Person>, onSave: () -> Unit) {
	val context = LocalContext.current
	// Keyed on the expense's own values, so local state is rebuilt when the model delivers
	// different values. splitMap stays null when payedForPersonOriginIds is null, which hides the
	// per-person rows.
	var currency by rememberSaveable(expense.currency) { mutableStateOf(expense.currency) }
	var split by rememberSaveable(expense.split) { mutableStateOf(expense.split) }
	var splitMap by remember(expense.payedForPersonOriginIds) { mutableStateOf(expense.payedForPersonOriginIds?.toMap()) }
	var isHeaderValid by remember { mutableStateOf(false) }
	var areAmountsValid by remember { mutableStateOf(mapOf<UUID, Boolean>()) }
	// derivedStateOf reads expense.isProperlySplit. The remember keys rebuild it whenever split or
	// splitMap is replaced, so the check runs again after each edit that goes through those
	// states.
	val isProperlySplit by remember(split, expense, splitMap) { derivedStateOf { expense.isProperlySplit } }
	// An empty areAmountsValid map passes, because all on an empty collection is true.
	val isValid by remember(isHeaderValid, areAmountsValid, isProperlySplit) {
		derivedStateOf { isHeaderValid && areAmountsValid.values.all { it }  && isProperlySplit }
	}

	// An indefinite snackbar stays up while the split is invalid and is hidden as soon as it
	// becomes valid again.
	LaunchedEffect(isProperlySplit) {
		if (isProperlySplit) {
			hideSnackbar()
		} else {
			showSnackbar(context.getString(R.string.error_invalid_split), duration = SnackbarDuration.Indefinite)
		}
	}

	ListWrapper<Person>(
			items = people,
			keyGetter = { it.originId.toString() },
			addProperties = FabProperties.Save,
			fabAddEnabled = isValid,
			onAdd = { onSave() },
			header = {
				ExpenseViewHeader(
						expense = expense,
						currency = currency,
						currencies = currencies,
						people = people,
						split = split,
						splitMap = splitMap,
						isValid = isProperlySplit,
						onSplitChanged = { split = it },
						onCurrencyChanged = {
							currency = it
							expense.currency = currency
						},
						onSplitMapChanged = {
							expense.payedForPersonOriginIds = it.toList()
							splitMap = it
						},
						onHeaderValid = { isHeaderValid = it }
				)
			}
	) { _, _, person ->
		if (splitMap != null) {
			// No key is given, so the id is taken once for this list item, which ListWrapper keys
			// by originId.
			val personId by remember { mutableStateOf(person.originId.toUUID()) }
			// A person missing from splitMap shows zero. At a scale of 2, for example, HALF_UP
			// turns 1.005 into 1.01.
			val personAmount by remember(personId, splitMap) {
				derivedStateOf { (splitMap!![personId] ?: BigDecimal.ZERO).setScale(AMOUNT_SCALE, RoundingMode.HALF_UP) }
			}
			ListItem(
					title = person.displayName,
					modifier = Modifier.testTag("PERSON_${person.id}"),
					line1 = person.email,
					isChecked = splitMap!!.containsKey(personId),
					onChecked = {
						val newSplitMap = splitMap!!.toMutableMap()
						if (it) {
							// Checking a person adds them with the amount now shown, which is zero
							// if they were absent. The expense is updated before splitMap is
							// replaced, so the recomposition caused by splitMap already sees the
							// recalculated split.
							newSplitMap[personId] = personAmount
						} else {
							newSplitMap.remove(personId)
						}
						expense.payedForPersonOriginIds = expense.recalculateSplit(newSplitMap.toList())
						splitMap = newSplitMap
					}
			) {
				// Only negative amounts are rejected, so zero is allowed. Each row's validity is
				// stored under the person's id in areAmountsValid.
				ValidatedTextField(
						value = personAmount,
						onValueChange = { amount ->
							val newSplitMap = splitMap!!.toMutableMap()
							newSplitMap[personId] = amount.setScale(AMOUNT_SCALE, RoundingMode.HALF_UP)
							expense.payedForPersonOriginIds = expense.recalculateSplit(newSplitMap.toList())
							splitMap = newSplitMap
						},
						onValidate = { amount -> if (amount < BigDecimal.ZERO) R.string.error_invalid_field else null },
						modifier = Modifier.fillMaxWidth(0.3f),
						onValid = { valid -> areAmountsValid = areAmountsValid + (personId to valid) },
				)
				Text(currency)
			}
		}
	}
}

/**
 * Header fields. Each field writes into expense directly and reports validity upward as name-valid
 * AND amount-valid through onHeaderValid.
 */
@Composable
private fun ExpenseViewHeader(
		expense: Expense,
		currency: String,
		currencies: List<String>,
		people: List<Person>,
		split: Split,
		splitMap: Map<UUID, BigDecimal>?,
		isValid: Boolean,
		onSplitChanged: (Split) -> Unit,
		onCurrencyChanged: (String) -> Unit,
		onSplitMapChanged: (Map<UUID, BigDecimal>) -> Unit,
		onHeaderValid: (Boolean) -> Unit,
) {
	val context = LocalContext.current
	var name by rememberSaveable(expense.name) { mutableStateOf(expense.name) }
	// isValid is also a key, so the amount text is reset from expense.amount whenever split
	// validity flips. This makes the field validate again against the new split state.
	var amount by rememberSaveable(expense.amount, isValid) { mutableStateOf(expense.amount.setScale(AMOUNT_SCALE, RoundingMode.HALF_UP)) }
	var payedByPersonId by rememberSaveable(expense.payedByPersonOriginId) { mutableStateOf(expense.payedByPersonOriginId) }
	// ALL sits first, so the "everyone" choice heads the paid-by options.
	val allPeople = remember(people) { mutableListOf(ALL, *people.toTypedArray()) }
	// True only when every person's id is a key of splitMap. With a null map this is false unless
	// people is empty, because all on an empty list is true.
	var payedForAll by remember(people, splitMap) { mutableStateOf(people.all { (splitMap?.keys ?: emptyList()).contains(it.originId.toUUID()) }) }
	var isNameValid by remember { mutableStateOf(false) }
	var isAmountValid by remember { mutableStateOf(false) }

	Column(
			modifier = Modifier
					.testTag("HEADER")
					.fillMaxWidth()
					.padding(8.dp)
	) {
		Text(stringResource(R.string.name))
		ValidatedTextField(
				value = name,
				onValueChange = {
					name = it
					expense.name = it
				},
				onValidate = Validations.REQUIRED,
				modifier = Modifier
						.testTag("FIELD_name")
						.fillMaxWidth(),
				onValid = {
					isNameValid = it
					onHeaderValid(isNameValid && isAmountValid)
				},
		)
		Row(
				verticalAlignment = Alignment.CenterVertically,
				modifier = Modifier
						.fillMaxWidth()
						.padding(top = 16.dp)
		) {
			Text(
					stringResource(R.string.amount_currency),
					modifier = Modifier.padding(end = 8.dp)
			)
			ValidatedTextField(
					value = amount,
					onValueChange = {
						amount = it.setScale(AMOUNT_SCALE, RoundingMode.HALF_UP)
						expense.amount = amount
						expense.recalculateSplit()?.let { newSplit ->
							onSplitMapChanged(newSplit.toMap())
						}
					},
					onValidate = {
						when {
							// The split error wins over the other checks, so the amount field
							// shows it even when the amount itself is fine.
							!isValid -> R.string.error_invalid_split
							// compareTo ignores scale, so 0.00 counts as zero here, whereas
							// BigDecimal("0.00").equals(BigDecimal(0)) would be false.
							it.compareTo(BigDecimal(0)) == 0 -> R.string.error_required_field
							it < BigDecimal(0) -> R.string.error_invalid_field
							else -> null
						}
					},
					modifier = Modifier
							.testTag("FIELD_amount")
							.fillMaxWidth(0.5f)
							.padding(end = 8.dp),
					onValid = {
						isAmountValid = it
						onHeaderValid(isNameValid && isAmountValid)
					},
			)
			DropDownField(
					options = currencies,
					modifier = Modifier.testTag("FIELD_currency"),
					value = currency,
					onValueChange = { _, value -> onCurrencyChanged(value) },
			)
		}
		Text(
				stringResource(R.string.paid_by),
				modifier = Modifier.padding(top = 16.dp)
		)
		// A null payer maps to the "ALL" key both ways: it preselects ALL, and choosing ALL writes
		// null back into the expense. The label for ALL depends on whether a paid-for map exists.
		DropDownField(
				options = allPeople,
				selectedKey = payedByPersonId?.toString() ?: "ALL",
				itemKey = { it.takeIf { person -> person != ALL }?.originId?.toString() ?: "ALL" },
				itemToString = {
					it.takeIf { person -> person != ALL }?.displayName
							?: context.getString(if (splitMap == null) R.string.all_crew_members else R.string.paid_by_all_short)
				},
				modifier = Modifier
						.testTag("FIELD_payedByPersonOriginId")
						.padding(top = 8.dp)
						.fillMaxWidth(),
				onValueChange = { _, value ->
					payedByPersonId = value.takeIf { it != ALL }?.originId?.toUUID()
					expense.payedByPersonOriginId = payedByPersonId

				}
		)
		// The paid-for controls appear only when a per-person map exists, matching the person rows
		// in the list.
		if (splitMap != null) {
			Row(
					verticalAlignment = Alignment.CenterVertically,
					modifier = Modifier
							.fillMaxWidth()
							.padding(top = 16.dp)
			) {

				// Checking passes every person with a zero amount to recalculateSplit, and
				// unchecking passes an empty list. The map is replaced only when recalculateSplit
				// returns non-null.
				Checkbox(
						modifier = Modifier
								.testTag("PAYED_FOR_ALL")
								.padding(0.dp),
						checked = payedForAll,
						onCheckedChange = {
							payedForAll = it
							val payedFor = if (it) people.asSequence()
									.map(Person::originId)
									.map(RealmUUID::toUUID)
									.map { id -> id to BigDecimal(0) }
									.toList() else emptyList()
							expense.recalculateSplit(payedFor)?.let { newSplit ->
								onSplitMapChanged(newSplit.toMap())
							}
						}
				)
				Text(
						stringResource(R.string.paid_for),
						modifier = Modifier.padding(end = 8.dp)
				)
				// expense.split is set before recalculateSplit so the recalculation uses the new
				// split type. The parent's split state is updated last.
				DropDownField(
						options = Split.entries,
						itemToString = { context.getString(it.textId) },
						modifier = Modifier
								.testTag("FIELD_split")
								.weight(1f),
						value = split,
						onValueChange = { _, value ->
							expense.split = value
							expense.recalculateSplit()?.let { newSplit ->
								onSplitMapChanged(newSplit.toMap())
							}
							onSplitChanged(value)
						}
				)
			}
		}
	}
}

/**
 * Amount field: the text is parsed as [BigDecimal], and text that does not parse counts as zero.
 */
@Composable
private fun ValidatedTextField(
		value: BigDecimal,
		onValueChange: (BigDecimal) -> Unit,
		onValidate: (BigDecimal) -> Int?,
		modifier: Modifier = Modifier,
		onValid: (Boolean) -> Unit = {},
) = ValidatedTextField(
		value = value.toString(),
		onValueChange = NumberFieldValueChangeListener({ onValueChange(it as BigDecimal) }, BigDecimal.ZERO),
		onValidate = NumberFieldTextValidator(NumberFieldDefaultValidator({ onValidate(it as BigDecimal) }, BigDecimal.ZERO)),
		modifier = modifier,
		onValid = onValid,
		options = KeyboardOptions(keyboardType = KeyboardType.Decimal),
)

/**
 * Preview entry whose MaterialTheme body is empty, so it draws no expense content.
 */
@Composable
@Preview(showBackground = true)
private fun ExpenseViewPreview() {
	MaterialTheme {
	}
}


@Composable
@Preview(showBackground = true)
private fun FundsViewPreview() {
	MaterialTheme {
	}
}
