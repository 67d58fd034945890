/*
 * Shows a purchase prompt: trial users get an acknowledgement, and other users are sent to the
 * premium subscription screen. Two entry points wrap the private DemoDialog. One hands it to
 * rememberCondition together with a state that its callbacks reset. The other opens it whenever
 * the view model's strictly available features lack the required feature, and returns whether that
 * feature is available. DemoDialog also keeps its own saveable open flag, so every button clears
 * both that flag and the caller's state.
 */
package com.fenletix.logbook.feature.billing.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.billing.BillingPlugin
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.R

/**
 * Both callbacks set the condition state to false; onFeature runs the caller's callback before
 * clearing it.
 */
@Composable
fun ScreenContext.rememberDemoDialog(
	shouldOpenAnyway: Boolean = false,
	onFeature: () -> Unit = {},
): MutableState<Boolean> = rememberCondition { state ->
	DemoDialog(
		context = this,
		isTrial = BillingPlugin.isTrial,
		shouldOpenAnyway = shouldOpenAnyway,
		onDismiss = { state.value = false },
		onFeature = {
			onFeature()
			state.value = false
		},
	)
}

@Composable
fun ScreenContext.rememberDemoDialogFor(
	requiredFeature: Feature,
	model: FeatureViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
): State<Boolean> {
	val availableFeatures = model.strictlyAvailableFeatures.collectAsState()
	// Both flags are keyed on the feature set, so a new set rebuilds them. If the set stops
	// containing requiredFeature, the dialog reopens even after an earlier dismissal.
	val openDialog = remember(availableFeatures.value) { mutableStateOf(!availableFeatures.value.contains(requiredFeature)) }
	val isFeatureAvailable = remember(availableFeatures.value) { mutableStateOf(availableFeatures.value.contains(requiredFeature)) }

	if (openDialog.value) DemoDialog(
		context = this,
		isTrial = BillingPlugin.isTrial,
		onDismiss = { openDialog.value = false },
		onFeature = { openDialog.value = false },
	)
	// Clicks in the dialog never change this value; only a different feature set replaces it.
	return isFeatureAvailable
}

@Composable
private fun DemoDialog(
	context: ScreenContext,
	isTrial: Boolean,
	shouldOpenAnyway: Boolean = false,
	onDismiss: () -> Unit = {},
	onFeature: () -> Unit = {},
) {
	// Saveable, so a dismissed dialog stays closed across configuration changes.
	val open = rememberSaveable { mutableStateOf(true) }
	if (open.value) BackgroundAlertDialog(
		onDismissRequest = {
			open.value = false
			onDismiss()
		},
		confirmButton = {
			val btnTextRes = if (isTrial) android.R.string.ok else R.string.billing_buy
			TextButton(
				onClick = {
					if (isTrial) onFeature() else {
						onDismiss()
						// Without a trial, confirming clears the caller's state before navigating
						// to the subscription screen.
						context.navController.navigate(PremiumSubscriptionReference)
					}
					open.value = false
				},
				modifier = Modifier.testTag("DEMO_DIALOG_CONFIRM"),
			) { Text(stringResource(btnTextRes)) }
		},
		dismissButton = {
			if (!isTrial) TextButton(
				onClick = {
					if (shouldOpenAnyway) {
						// With shouldOpenAnyway, cancelling still lets the caller proceed to the
						// feature.
						onFeature()
					} else {
						onDismiss()
					}
					open.value = false
				},
				modifier = Modifier.testTag("DEMO_DIALOG_DISMISS"),
			) { Text(stringResource(android.R.string.cancel)) }
		},
		icon = { Icon(Icons.Filled.Star, contentDescription = null) },
		title = { Text(stringResource(R.string.billing_buy)) },
		text = { Text(stringResource(if (isTrial) R.string.trial_message else R.string.demo_message), modifier = Modifier.testTag("DEMO_DIALOG_CONTENT")) },
	)
}

@Preview
@Composable
fun DemoDialogPreview() {
	// Only an empty theme is composed; no dialog appears in this preview.
	MaterialTheme {
	}
}

@Preview
@Composable
fun TrialDialogPreview() {
	MaterialTheme {
	}
}
