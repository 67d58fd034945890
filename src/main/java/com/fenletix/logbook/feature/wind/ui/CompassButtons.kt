/*
 * Two compass buttons act on the wind profile through a Hilt-provided CompassButtonsViewModel. The
 * delete button passes deleteWindProfile to a confirmation dialog as its confirm action, so a
 * click alone deletes nothing. The learning button holds no local state: it reads isLearning from
 * the view model's state flow and writes back through setLearning, so its icon and color follow
 * whatever the view model holds.
 */
package com.fenletix.logbook.feature.wind.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.LeakAdd
import androidx.compose.material.icons.filled.LeakRemove
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.logbook.feature.instruments.ui.CompassButtonView
import com.fenletix.logbook.feature.wind.R

@Composable
fun WindProfileDeleteCompassButton(
    modifier: Modifier = Modifier,
    model: CompassButtonsViewModel = hiltViewModel()
) {
    val dialogTitle = stringResource(R.string.wind_profile_delete)
    val dialogMessage = stringResource(R.string.wind_profile_delete_question)
    // Both strings are resolved first because stringResource must be called in composition, not
    // inside the callback.
    val dialogState = rememberConfirmationDialog(
        question = dialogMessage,
        title = dialogTitle,
        onConfirm = model::deleteWindProfile
    )

    CompassButtonView(
        imageVector = Icons.Default.DeleteSweep,
        description = stringResource(R.string.showcase_button_delete_wind_profile),
        modifier = modifier,
        onClick = { dialogState.value = true }
    )
}

@Composable
fun WindProfileToggleLearningCompassButton(
    modifier: Modifier = Modifier,
    model: CompassButtonsViewModel = hiltViewModel()
) {
    // Each new value of isLearning recomposes the button, so its icon and container color track
    // the view model.
    val learning by model.isLearning.collectAsState()
    CompassButtonView(
        imageVector = when {
            learning -> Icons.Default.LeakAdd
            else -> Icons.Default.LeakRemove
        },
        description = stringResource(R.string.showcase_button_wind_profile_learning),
        modifier = modifier,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            containerColor = when {
                learning -> MaterialTheme.colorScheme.success.container
                else -> MaterialTheme.colorScheme.errorContainer
            }
        ),
        onClick = { model.setLearning(!learning) }
    )
}
