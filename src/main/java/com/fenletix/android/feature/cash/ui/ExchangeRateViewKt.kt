/*
 * Lets the user edit a list of currency exchange rates and save them. The public screen collects
 * the view model's rate list, initialises the model for the given reference and hands the list to
 * a private view that keeps an editable copy. Each row edit or default-rate tap runs update, which
 * writes the entered rate for the row's direction and its inverse for the opposite direction into
 * that copy. Saving passes the copy to the model and leaves the screen, while the close menu item
 * leaves without saving.
 */
package com.fenletix.android.feature.cash.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.cash.EXCHANGE_SCALE
import com.fenletix.android.feature.cash.model.ExchangeConversion
import com.fenletix.android.support.toNumberOrNull
import com.fenletix.android.feature.cash.R
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.android.ui.compose.lists.ListWrapper
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * LaunchedEffect re-runs initialize only when reference changes, not on every recomposition. The
 * save callback stores the edited list first and pops back afterwards.
 */
@Composable
fun ScreenContext.ExchangeRateView(reference: ExchangeRateReference, model: ExchangeRateViewModel = hiltViewModel()) {
    val exchangeRates by model.exchangeRates.collectAsState()
    LaunchedEffect(reference) { model.initialize(reference) }
    ExchangeRateView(context = this, list = exchangeRates, getDefaultRates = model::getDefaultRatesFor) {
        model.save(it)
        navController.popBackStack()
    }
}

@Composable
private fun ExchangeRateView(
    context: ScreenContext,
    list: List<ExchangeConversion>,
    getDefaultRates: suspend (ExchangeConversion) -> Pair<BigDecimal, BigDecimal>?,
    onSave: (List<ExchangeConversion>) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // This state is keyed on list, so local edits are dropped and replaced whenever the model
    // emits a new list. Until then, every row edit lives only in this state.
    val data = remember(list) { mutableStateOf(list) }

    context.MenuItem(
        MenuItem(
            priority = 1020,
            icon = Icons.Default.Close,
            titleId = R.string.discard,
            showAsAction = true,
            action = { context.navController.popBackStack() }
        )
    )
    // The save button is wired to onAdd, so pressing it passes the current edited copy to onSave
    // rather than the model's list.
    context.ListWrapper(
        items = data.value,
        keyGetter = { it.key },
        addProperties = FabProperties.Save,
        onAdd = { onSave(data.value) }
    ) { _, index: Int, item: ExchangeConversion ->
        val exchangeRate = remember(item) { mutableStateOf(item.rate.setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP)) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("RATE-${item.from}-${item.to}")
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = "1 ${item.from} ="
            )
            // The field shows the value held in exchangeRate. Any text that does not parse becomes
            // zero, which update then stores as a rate of 1.
            ValidatedTextField(
                value = "${exchangeRate.value}",
                onValueChange = { value ->
                    val number = value.toNumberOrNull(BigDecimal::class) ?: BigDecimal.ZERO
                    coroutineScope.launch(Dispatchers.Default) {
                        exchangeRate.value = number
                        update(item, data, number)
                    }
                },
                onValidate = { null },
                style = LocalTextStyle.current.copy(textAlign = TextAlign.End),
                singleLine = true,
                modifier = Modifier
                    .weight(1f)
                    .testTag("FIELD_value")
                    .padding(end = 8.dp),
                options = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = item.to
            )
            // Asks for the default rates off the main thread and applies only the second value of
            // the returned pair. A null result leaves the list as it is.
            TextButton(
                onClick = {
                    coroutineScope.launch(Dispatchers.Default) {
                        getDefaultRates(item)?.second?.let { update(item, data, it) }
                    }
                }
            ) {
                androidx.compose.material3.Icon(Icons.Default.Check, contentDescription = stringResource(R.string.set_default))
            }
        }
    }
}

/** Stores the rate for the item's direction together with its inverse for the opposite direction. */
private suspend fun update(item: ExchangeConversion, data: MutableState<List<ExchangeConversion>>, exchangeRate: BigDecimal) {
    // All list work runs on the main thread, so updates launched from the Default dispatcher are
    // applied one at a time.
    withContext(Dispatchers.Main) {
        // A zero or negative entry, for example 0 or -5, is stored as 1, so the inverse division
        // below never divides by zero.
        val rate = when {
            exchangeRate <= BigDecimal.ZERO -> BigDecimal.ONE
            else -> exchangeRate
        }
        // The inverse is divided at the dividend's scale, EXCHANGE_SCALE, with half-even rounding
        // and then set to that scale again. For example, a rate of 1 gives an inverse of 1 at that
        // scale.
        val rateReturn = BigDecimal.ONE.setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP).divide(rate, RoundingMode.HALF_EVEN).setScale(EXCHANGE_SCALE, RoundingMode.HALF_UP)
        val list = data.value.toMutableList()
        // Entries are matched by a key built as from-to. A direction not yet in the list is
        // appended at the end, while an existing one is replaced in place, so row order stays the
        // same.
        var index = list.indexOfFirst { it.key == "${item.from}-${item.to}" }
        val indexReturn = list.indexOfFirst { it.key == "${item.to}-${item.from}" }
        val newItem = ExchangeConversion(item.from, item.to, rate)
        val newItemReturn = ExchangeConversion(item.to, item.from, rateReturn)
        if (index >= 0) list[index] = newItem else list += newItem
        if (indexReturn >= 0) list[indexReturn] = newItemReturn else list += newItemReturn
        // Assigning a new list instead of mutating the old one is what makes the change visible to
        // the state and recomposes the rows.
        data.value = list
    }
}

@Composable
fun ExchangeRateViewPreview() {
    MaterialTheme {
    }
}
