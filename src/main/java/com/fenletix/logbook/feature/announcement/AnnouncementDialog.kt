/*
 * Shows a view-model-driven announcement dialog and gives callers a condition for whether it
 * should appear. Both public composables collect the same view model flows. The condition needs
 * the feature enabled, a title and content present, and wasShown false. The dialog itself checks
 * only title, content and wasShown. Each button click goes back to the view model's dismiss,
 * passing either the title or null.
 */
package com.fenletix.logbook.feature.announcement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog

@Composable
fun rememberAnnouncementDialogCondition(model: AnnouncementDialogViewModel = hiltViewModel()): State<Boolean> {
    val isEnabled by model.isEnabled.collectAsState()
    val title by model.title.collectAsState()
    val content by model.content.collectAsState()
    val wasShown by model.wasShown.collectAsState()
    // Keying remember on all four collected values rebuilds the derivedStateOf whenever any of
    // them changes, so the returned State matches the latest values; e.g. enabled, title "A",
    // content set and wasShown false give true.
    return remember(isEnabled, title, content, wasShown) {
        derivedStateOf {
            isEnabled && title != null && content != null && !wasShown
        }
    }

}

@Composable
fun AnnouncementDialog(model: AnnouncementDialogViewModel = hiltViewModel()) {
    val title by model.title.collectAsState()
    val content by model.content.collectAsState()
    val isOneTime by model.isOneTime.collectAsState()
    val wasShown by model.wasShown.collectAsState()
    if (title != null && content != null && !wasShown) {
        // Remembered per model so the same lambda instance is passed down across recompositions.
        val onDismiss = remember(model) { { name: String? -> model.dismiss(name) } }
        // The null check above backs these !! because delegated properties cannot be smart cast.
        AnnouncementDialog(title!!, content!!, isOneTime, onDismiss)
    }
}

@Composable
private fun AnnouncementDialog(title: String, content: String, isOneTime: Boolean, onDismiss: (String?) -> Unit) {
    // An empty request ignores outside taps and back presses, so only the buttons close the
    // dialog.
    val onDismissRequest = remember { {} }
    // OK passes the title for a one-time announcement and null otherwise; the Dismiss button,
    // shown only when not one-time, always passes the title.
    BackgroundAlertDialog(onDismissRequest = onDismissRequest, confirmButton = {
        TextButton(
            onClick = { onDismiss(if (isOneTime) title else null) },
        ) {
            Text(stringResource(android.R.string.ok))
        }
    }, dismissButton = {
        if (!isOneTime) {
            TextButton(
                onClick = { onDismiss(title) },
            ) {
                Text(stringResource(R.string.dismiss))
            }
        }
    },
        icon = {
            Icon(
                imageVector = Icons.Outlined.Lightbulb,
                contentDescription = null,
                tint = AlertDialogDefaults.iconContentColor
            )
        },
        title = {
            Text(title)
        },
        text = {
            Text(content)
        })
}

@Preview
@Composable
fun AnnouncementDialogPreview() {
    MaterialTheme {
        // With isOneTime false, both OK and Dismiss are shown.
        AnnouncementDialog("Title", "Description", false, {})
    }
}

@Preview
@Composable
fun OneTimeAnnouncementDialogPreview() {
    MaterialTheme {
        // With isOneTime true, only OK is shown.
        AnnouncementDialog("Title", "Description", true, {})
    }
}
