/*
 * Shows a prompt asking the user to review the app, with a rate button and a later button wired to
 * a view model shared with the hosting activity. Two top-level hooks hold a composable condition
 * and a suspend callback. registerRateDialogCondition replaces both together; until it runs, the
 * condition is a remembered false state and the callback is null. A private stateless overload
 * draws the dialog, so the preview can render it with empty handlers.
 */
package com.fenletix.logbook.feature.ratings

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RateReview
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.ConfirmationDialog

/**
 * The private setter limits assignment to this file, so only registerRateDialogCondition changes
 * this or the condition below.
 */
var rateDialogUpdate: (suspend () -> Unit)? = null
    private set

var rememberRateDialogCondition: @Composable () -> State<Boolean> = { remember { mutableStateOf(false) } }
    private set

fun registerRateDialogCondition(condition: @Composable () -> State<Boolean>, onSuccess: suspend () -> Unit) {
    rememberRateDialogCondition = condition
    rateDialogUpdate = onSuccess
}

/**
 * The default argument casts the context to ComponentActivity, so it throws when the composable is
 * not hosted directly in one.
 */
@Composable
fun RateDialog(model: RateDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
    val context = LocalContext.current
    // The safe cast hands rate a null Activity instead of throwing when the context is not an
    // Activity.
    RateDialog(
        onDismiss = model::dismiss,
        onRate = { model.rate(context as? Activity) }
    )
}

@Composable
private fun RateDialog(onDismiss: () -> Unit, onRate: () -> Unit) {
    ConfirmationDialog(
        title = stringResource(R.string.review_app_title),
        content = stringResource(R.string.review_app_content),
        icon = Icons.Default.RateReview,
        confirmId = R.string.review_app_rate,
        rejectId = R.string.review_app_later,
        onDismiss = onDismiss,
        onConfirm = { onRate() }
    )
}

@Preview
@Composable
private fun RateDialogPreview() {
    MaterialTheme {
        // No-op handlers let the preview render without Hilt or a view model.
        RateDialog(onDismiss = {}, onRate = {})
    }
}
