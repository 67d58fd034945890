/*
 * Shows a dialog for choosing a meteo data set and a model type, backed by a Hilt view model
 * scoped to the activity. rememberMeteoParametersDialog returns the MutableState<Boolean> that
 * rememberCondition yields, and its content lambda gets a showDialog state that dismissal sets to
 * false. The private overload collects four state flows from the view model and wraps view-model
 * calls and navigation in remembered lambdas. It hands these to the stateless internal overload,
 * which only lays out the dialog and reports user actions. The previews render the stateless
 * overload with fixed data.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.DropDownField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.model.MeteoModel
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.formatDropdown

@Composable
fun ScreenContext.rememberMeteoParametersDialog(): MutableState<Boolean> =
    rememberCondition { showDialog ->
        val onDismiss = remember(showDialog) { { showDialog.value = false } }
        MeteoParametersDialog(this, onDismiss = onDismiss)
    }

@Composable
private fun MeteoParametersDialog(
    context: ScreenContext,
    model: MeteoParametersDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    onDismiss: () -> Unit,
) {
    // collectAsState recomposes this function whenever any of the four flows emits.
    val availableMeteos by model.availableMeteos.collectAsState()
    val availableModels by model.availableModels.collectAsState()
    val selectedMeteo by model.selectedMeteo.collectAsState()
    val selectedModel by model.selectedModel.collectAsState()
    // While the view model offers no data sets, nothing is composed at all, even if the showDialog
    // flag is true.
    if (availableMeteos.isNotEmpty()) {
        // Remembering per model keeps these callbacks referentially stable across recompositions,
        // so the stateless dialog is not given new lambdas on every flow emission.
        val onSelectMeteo = remember(model) { { meteo: Meteo -> model.select(meteo) } }
        val onSelectModel = remember(model) { { meteoModel: MeteoModel -> model.select(meteoModel) } }
        val onSelectArea = remember(context, onDismiss) {
            {
                // Navigation is requested before the flag is cleared, so both happen from a single
                // click on the area button.
                context.navController.navigate(MeteoDownloadMapReference)
                onDismiss()
            }
        }
        val onSet = remember(model, onDismiss) {
            {
                // The selection is applied through model.set() before dismissing, while the cancel
                // button only dismisses.
                model.set()
                onDismiss()
            }
        }

        MeteoParametersDialog(
            availableMeteos = availableMeteos,
            availableModels = availableModels,
            selectedMeteo = selectedMeteo,
            selectedModel = selectedModel,
            onSelectMeteo = onSelectMeteo,
            onSelectModel = onSelectModel,
            onSelectArea = onSelectArea,
            onDismiss = onDismiss,
            onSet = onSet,
        )
    }
}

@Composable
internal fun MeteoParametersDialog(
    availableMeteos: List<Meteo>,
    availableModels: List<MeteoModel>,
    selectedMeteo: Meteo,
    selectedModel: MeteoModel?,
    onSelectMeteo: (Meteo) -> Unit,
    onSelectModel: (MeteoModel) -> Unit,
    onSelectArea: () -> Unit,
    onDismiss: () -> Unit,
    onSet: () -> Unit,
) {
    // Captured once here because the formatters below need a Context outside composable calls.
    val context = LocalContext.current
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = onSelectArea) { Text(stringResource(R.string.select_area_from_map)) }
                // The weighted spacer pushes cancel and set to the right edge and leaves the area
                // button on the left.
                Spacer(modifier = Modifier.weight(1f))
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = onSet) { Text(stringResource(com.fenletix.android.ui.compose.R.string.set)) }
            }
        },
        icon = { Icon(painterResource(R.drawable.ic_meteo), contentDescription = null) },
        title = { Text(stringResource(R.string.meteo_parameters)) },
        text = {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(R.string.data_set))
                val formatMeteo = remember(context) { { meteo: Meteo -> meteo.formatDropdown(context) } }
                // DropDownField reports both index and item; only the item is forwarded.
                val onMeteoChange = remember(onSelectMeteo) { { _: Int, meteo: Meteo -> onSelectMeteo(meteo) } }
                DropDownField(
                    options = availableMeteos,
                    modifier = Modifier,
                    value = selectedMeteo,
                    itemToString = formatMeteo,
                    onValueChange = onMeteoChange,
                )
                Text(text = stringResource(R.string.type))
                Box(contentAlignment = Alignment.TopStart) {
                    val formatModel = remember(context) { { m: MeteoModel -> context.getString(m.nameId) } }
                    val onModelChange = remember(onSelectModel) { { _: Int, m: MeteoModel -> onSelectModel(m) } }
                    DropDownField(
                        options = availableModels,
                        modifier = Modifier,
                        value = selectedModel,
                        itemToString = formatModel,
                        onValueChange = onModelChange,
                    )
                    // Models of the selected data set are still loading
                    if (selectedMeteo.id != null && availableModels.isEmpty()) {
                        // matchParentSize lays the bar over the model field's own bounds without
                        // growing the Box. A data set whose id is null, as in the previews, never
                        // shows it.
                        LinearProgressIndicator(
                            modifier = Modifier.matchParentSize(),
                            strokeCap = StrokeCap.Square,
                        )
                    }
                }
            }
        },
    )
}

@DetailedPreviews
@Composable
fun MeteoParametersDialogPreview() {
    MaterialTheme {
        // A single null-id data set with the Wind model shows the filled layout without the
        // loading bar.
        MeteoParametersDialog(
            availableMeteos = listOf(Meteo(id = null)),
            availableModels = listOf(MeteoModel.Wind),
            selectedMeteo = Meteo(id = null),
            selectedModel = MeteoModel.Wind,
            onSelectMeteo = {},
            onSelectModel = {},
            onSelectArea = {},
            onDismiss = {},
            onSet = {})
    }
}

@DetailedPreviews
@Composable
internal fun MeteoParametersEmptyDialogPreview() {
    MaterialTheme {
        // Calls the stateless overload directly, so the dialog is drawn with empty dropdowns,
        // which the stateful overload never composes.
        MeteoParametersDialog(
            availableMeteos = emptyList(),
            availableModels = emptyList(),
            selectedMeteo = Meteo(id = null),
            selectedModel = MeteoModel.Wind,
            onSelectMeteo = {},
            onSelectModel = {},
            onSelectArea = {},
            onDismiss = {},
            onSet = {})
    }
}
