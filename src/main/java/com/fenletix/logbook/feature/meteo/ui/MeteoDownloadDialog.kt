/*
 * Shows a dialog where the user picks a weather source, grid, time step and forecast length for a
 * map area, and returns a Meteo entity whose url requests a GRIB2 file for that area. A caller
 * gets a MutableState of bounds from rememberMeteoDownloadDialog. Putting bounds into it opens the
 * dialog, and dismissing or confirming sets it back to null. The view-model layer sends the bounds
 * to the model, collects its flows and draws nothing until a server base URL arrives. The
 * stateless layer keeps a remembered entity bound to the form fields, reports each choice through
 * update, and fills zoomMax and url only on confirm.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.OptionalDropDownFormField
import com.fenletix.android.ui.compose.forms.OptionalStepsFormField
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.rememberConditionWithParameter
import com.fenletix.android.units.formatDuration
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.model.MeteoSource
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.estimatedSize
import com.fenletix.logbook.feature.meteo.realm.sourceEnum
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The returned state is both the trigger and the visibility flag: a non-null value shows the
 * dialog for those bounds, and null hides it.
 */
@Composable
fun ScreenContext.rememberMeteoDownloadDialog(
        onSet: (Meteo) -> Unit
): MutableState<LatLngBounds?> =
        rememberConditionWithParameter<LatLngBounds> { state ->
            if (state.value != null) {
                // Both callbacks clear the state so the dialog closes. On confirm, the caller's
                // onSet runs before clearing, so it still sees the entity while the dialog is
                // composed.
                MeteoDownloadDialog(
                        context = this,
                        bounds = state.value!!,
                        onDismiss = { state.value = null },
                        onSet = {
                            onSet(it)
                            state.value = null
                        })
            }
        }

/**
 * Connects the stateless dialog to the Hilt view model, which holds the current selection and the
 * size estimate.
 */
@Composable
private fun MeteoDownloadDialog(
        context: ScreenContext,
        bounds: LatLngBounds,
        model: MeteoDownloadDialogViewModel = hiltViewModel(),
        onDismiss: () -> Unit,
        onSet: (Meteo) -> Unit,
) {
    // Each flow is collected separately, so a change in any one of them recomposes this layer and
    // passes fresh values down.
    val serverUrlBase by model.serverUrlBase.collectAsState()
    val source by model.source.collectAsState()
    val grid by model.grid.collectAsState()
    val step by model.step.collectAsState()
    val forecast by model.forecast.collectAsState()
    val estimatedSize by model.estimatedSize.collectAsState()

    // Keyed on bounds, so the model gets new bounds only when they change, not on every
    // recomposition.
    LaunchedEffect(key1 = bounds) { model.updateBounds(bounds) }
    // Nothing is drawn while serverUrlBase is null, because the confirm step needs it to build the
    // download URL.
    serverUrlBase?.also { urlBase ->
        val update: (MeteoSource?, Double?, Int?, Int?) -> Unit = model::update
        MeteoDownloadDialog(
                context = context,
                serverUrlBase = urlBase,
                bounds = bounds,
                source = source,
                grid = grid,
                step = step,
                forecast = forecast,
                estimatedSize = estimatedSize,
                update = update,
                onDismiss = onDismiss,
                onSet = onSet
        )
    }
}

/**
 * Stateless form. Callers of update pass one non-null value and null for the rest, except a source
 * change, which passes all four.
 */
@Composable
private fun MeteoDownloadDialog(
        context: ScreenContext,
        serverUrlBase: String,
        bounds: LatLngBounds,
        source: MeteoSource,
        grid: Double,
        step: Int,
        forecast: Int,
        estimatedSize: Long,
        update: (MeteoSource?, Double?, Int?, Int?) -> Unit,
        onDismiss: () -> Unit,
        onSet: (Meteo) -> Unit
) {
    // Captured here because the duration labels below are built in plain lambdas, not composable
    // scope.
    val localContext = LocalContext.current
    // Remembered without keys, so the entity is built once from the first values, and its name is
    // the current date and time. After that only the form fields and the source handler change it,
    // not later parameter values.
    var entity by remember {
        mutableStateOf(
                Meteo(
                        name = Date().format(currentTimeZoneOffset(), Decoration.DATE_TIME_SHORT),
                        grid = grid,
                        source = source.source,
                        models = source.model,
                        updateInterval = source.updateInterval,
                        stepInterval = step,
                        forecastInterval = forecast,
                        attribution = source.attribution,
                ))
    }
    // Mirrors the form's own validity so the confirm button, which lies outside the form scope,
    // can be enabled.
    var isFormValid by remember { mutableStateOf(false) }

    BackgroundAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                        onClick = {
                            entity.also { meteo ->
                                val index = source.grid.indexOfFirst { (gridSize, _) -> gridSize == grid }
                                // zoomMax is the Int paired with the selected grid size in
                                // source.grid. If no pair matches, indexOfFirst gives -1,
                                // getOrNull returns null, and the first pair's value is used. The
                                // URL below uses the grid, step and forecast parameters rather
                                // than the entity's fields.
                                meteo.zoomMax = source.grid.getOrNull(index)?.second
                                                ?: source.grid.first().second
                                // GRIB download URL for the selected area
                                meteo.url = String.format(Locale.ROOT, "%s%s%s-%s-%dh-s%02d.grib2?south=%.5f&west=%.5f&north=%.5f&east=%.5f",
                                        serverUrlBase,
                                        "/api/client/meteo/",
                                        source.prefix,
                                        "%.3f".format(Locale.ROOT, grid).replace('.', 'p').replace(Regex("(\\d+p\\d{2})0*$"),
                                                "$1"),
                                        forecast / 60, step / 60,
                                        bounds.southwest.latitude, bounds.southwest.longitude,
                                        bounds.northeast.latitude, bounds.northeast.longitude)
                                // The url is built from the base and API path, the source prefix,
                                // the grid with '.' replaced by 'p' and trailing zeros cut to two
                                // decimals, and the forecast and step in hours. For example, 0.25
                                // becomes "0p25", 1.0 becomes "1p00", and 0.125 stays "0p125". A
                                // forecast of 4320 minutes gives "72h", and a step of 180 gives
                                // "s03". Locale.ROOT keeps '.' as the decimal point in the
                                // coordinates. The same remembered entity object is handed over.
                                onSet(meteo)
                            }
                        }, enabled = isFormValid) { Text(text = stringResource(R.string.button_device_ok)) }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.button_device_cancel)) }
            },
            icon = { Icon(painter = painterResource(R.drawable.ic_meteo), contentDescription = null) },
            title = { Text(text = stringResource(R.string.meteo_download)) },
            text = {
                Column(verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                    // The lambda runs in the form's scope, so isValid refers to the form's
                    // validity state.
                    context.PlainColumnForm(title = FormContent.Title.Label) {
                        // Reading the value here makes the effect restart each time validity
                        // changes, which copies the new value out to isFormValid.
                        val value = isValid.value
                        LaunchedEffect(key1 = value) { isFormValid = this@PlainColumnForm.isValid.value }

                        NameFormField(R.string.name, entity::name,
                                validation = Validations.REQUIRED)
                        // Changing the source resets grid, step and forecast to that source's
                        // first options. The entity takes the same first options directly, so it
                        // does not depend on the view model emitting new values first.
                        OptionalDropDownFormField(label = R.string.source,
                                options = MeteoSource.entries,
                                property = entity::sourceEnum,
                                stringGetter = { m -> "${m.source} ${m.model}" },
                                onValueChange = { _, m ->
                                    update(m, m.grid.first().first,
                                            m.timeSteps.first(), m.forecasts.first())
                                    entity.grid = m.grid.first().first
                                    entity.stepInterval = m.timeSteps.first()
                                    entity.forecastInterval = m.forecasts.first()
                                })
                        // The options are the grid sizes of the current source. A new pick reaches
                        // the model only, and the entity field is updated through the property
                        // reference.
                        OptionalStepsFormField(label = R.string.grid,
                                options = source.grid.map(Pair<Double, Int>::first),
                                property = entity::grid,
                                stringGetter = { v -> "%.3f°".format(Locale.getDefault(), v) },
                                onValueChange = { _, newGrid -> update(null, newGrid, null, null) })
                        // Step values are in minutes and are labelled as durations in the user's
                        // locale. The confirm step divides them by 60 to get hours.
                        OptionalStepsFormField(label = R.string.time_step,
                                options = source.timeSteps,
                                property = entity::stepInterval,
                                stringGetter = { v ->
                                    v.formatDuration(localContext, unit = TimeUnit.MINUTES)
                                },
                                onValueChange = { _, newStep -> update(null, null, newStep, null) })
                        // Forecast lengths are also in minutes and go to the model the same way as
                        // the step.
                        OptionalStepsFormField(label = R.string.forecast,
                                options = source.forecasts,
                                property = entity::forecastInterval,
                                stringGetter = { v ->
                                    v.formatDuration(localContext, unit = TimeUnit.MINUTES)
                                },
                                onValueChange = { _, newForecast -> update(null, null, null, newForecast) })
                        // Shows the model's size estimate with a "~" prefix, formatted by
                        // formatKI.
                        Text(
                                text = listOfNotNull(
                                        stringResource(R.string.size_value,
                                                "~" + estimatedSize.formatKI())
                                ).joinToString(" "),
                                modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 8.dp))
                    }
                }
            })
}

/**
 * Renders the stateless dialog with local state in place of the view model and a sample server
 * base.
 */
@Preview
@Composable
fun MeteoDownloadDialogPreview() {
    // The bounds are fixed sample corners, southwest then northeast.
    val bounds by remember { mutableStateOf(LatLngBounds(LatLng(48.1, 15.2), LatLng(55.4, 25.3))) }
    var source by remember { mutableStateOf(MeteoSource.NOMADS_GFS) }
    var grid by remember { mutableDoubleStateOf(MeteoSource.NOMADS_GFS.grid.first().first) }
    var step by remember { mutableIntStateOf(MeteoSource.NOMADS_GFS.timeSteps.first()) }
    var forecast by remember { mutableIntStateOf(MeteoSource.NOMADS_GFS.forecasts.first()) }
    // The size is recomputed from the local selection by the same estimatedSize function. The
    // remember keys rebuild the derived state whenever an input changes.
    val estimatedSizeState by remember(bounds, source, grid, step, forecast) {
        derivedStateOf { estimatedSize(bounds, source, grid, step, forecast) }
    }
    // Writes all four values back into the local preview state.
    val update: (MeteoSource?, Double?, Int?, Int?) -> Unit = { newSource, newGrid, newStep, newForecast ->
        source = newSource!!
        grid = newGrid!!
        step = newStep!!
        forecast = newForecast!!
    }
    // The preview's own theme wrapper, with a preview ScreenContext supplying the form scope.
    MaterialTheme {
        MeteoDownloadDialog(
                context = previewScreenContext(),
                serverUrlBase = "http://example.com",
                bounds = bounds,
                source = source,
                grid = grid,
                step = step,
                forecast = forecast,
                estimatedSize = estimatedSizeState,
                update = update,
                onDismiss = {},
                onSet = {})
    }
}
