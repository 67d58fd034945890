/*
 * Builds the meteo terms confirmation dialog, which has a remember option, and wires confirmation
 * to MeteoConditionViewModel.accept before the caller's callback. The default view model is scoped
 * to the activity through a cast of LocalContext, so calling this outside a ComponentActivity
 * throws. Callers control the dialog through the returned MutableState.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationWithRememberDialog
import com.fenletix.logbook.feature.meteo.R

@Composable
fun rememberMeteoConditionsDialog(
    model: MeteoConditionViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    onDecision: (Boolean) -> Unit
): MutableState<Boolean> {
    val conditions = stringResource(id = R.string.conditions)
    val terms = stringResource(id = R.string.meteo_terms)
    return rememberConfirmationWithRememberDialog(
        title = terms,
        question = conditions,
        confirmId = R.string.accept,
        rejectId = R.string.decline,
        onReject = {
            onDecision(false)
        },
        onConfirm = { remember ->
            model.accept(remember)
            onDecision(true)
        })
}

/**
 * Carries a value of type T through the dialog and hands it back on accept. Decline reports null,
 * so a null parameter on accept looks the same to the caller as a decline.
 */
@Composable
fun <T> rememberMeteoConditionsWithParameterDialog(
    model: MeteoConditionViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    onDecision: (T?) -> Unit
): MutableState<T?> {
    val conditions = stringResource(id = R.string.conditions)
    val terms = stringResource(id = R.string.meteo_terms)
    return rememberConfirmationWithRememberDialog(
        title = terms,
        question = conditions,
        confirmId = R.string.accept,
        rejectId = R.string.decline,
        onReject = { _, _ ->
            onDecision(null)
        },
        onConfirm = { parameter, remember ->
            model.accept(remember)
            onDecision(parameter)
        })
}
