/*
 * Shows a warning dialog while a view model reports multiple subscriptions and has not yet
 * recorded that the user was warned. The public composable collects both flags from the view model
 * as Compose state and hands them, along with the view model's dismiss method, to a private
 * stateless overload that draws the dialog. Pressing the confirm button calls the dismiss callback
 * first and then, if the context is an Activity, opens the app store's subscription page. A
 * preview renders the visible case with a no-op callback.
 */
package com.fenletix.logbook.feature.billing.ui

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.interaction.gotoAppStoreSubscriptions
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.logbook.feature.billing.R
import kotlinx.coroutines.launch

@Composable
fun MultipleSubscriptionsWarningDialog(model: PremiumSubscriptionViewModel = hiltViewModel()) {
    // collectAsState recomposes this composable whenever either flow emits, so the dialog shows or
    // hides as the view model's state changes.
    val hasMultipleSubscriptions by model.hasMultipleSubscriptions.collectAsState()
    val wasMultipleSubscriptionsWarned by model.wasMultipleSubscriptionsWarned.collectAsState()
    MultipleSubscriptionsWarningDialog(
            hasMultipleSubscriptions = hasMultipleSubscriptions,
            wasMultipleSubscriptionsWarned = wasMultipleSubscriptionsWarned,
            onConfirmWarning = model::dismissMultipleSubscriptionWarning
    )
}

/**
 * Stateless, so previews and tests can drive the dialog directly with plain values.
 */
@Composable
private fun MultipleSubscriptionsWarningDialog(hasMultipleSubscriptions: Boolean,
                                               wasMultipleSubscriptionsWarned: Boolean,
                                               onConfirmWarning: () -> Unit) {
    val context = LocalContext.current
    // This scope is cancelled when the composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The dialog appears only when both conditions hold; once the warning is recorded, the next
    // recomposition removes it.
    if (hasMultipleSubscriptions && !wasMultipleSubscriptionsWarned) {
        BackgroundAlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(
                            onClick = {
                                onConfirmWarning()
                                coroutineScope.launch {
                                    // Store navigation needs an Activity; any other context skips
                                    // it without notice.
                                    if (context is Activity)
                                        context.gotoAppStoreSubscriptions()
                                }
                            },
                            modifier = Modifier.testTag("OK")
                    ) {
                        Text(stringResource(R.string.multiple_subscriptions_warning_dialog_ok_button))
                    }
                },
                title = {
                    Text(text = stringResource(R.string.multiple_subscriptions_warning_dialog_title))
                },
                icon = {
                    Icon(Icons.Filled.Warning, contentDescription = null)
                },
                text = {
                    Text(
                            text = stringResource(R.string.multiple_subscriptions_warning_dialog_text),
                            textAlign = TextAlign.Justify
                    )
                }
        )
    }
}

@Preview
@Composable
fun MultipleSubscriptionsWarningComposeDialogPreview() {
    MaterialTheme {
        MultipleSubscriptionsWarningDialog(
                hasMultipleSubscriptions = true,
                wasMultipleSubscriptionsWarned = false,
                onConfirmWarning = {}
        )
    }
}
