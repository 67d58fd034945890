/*
 * Shows a support-request form and sends what the user enters to SupportRequestViewModel. The
 * public overload reads the request id, status, email, message and data flag from the view model's
 * flows, and the busy flag from ProgressViewModel. It passes them as plain values to a private,
 * stateless overload. That overload keeps editable copies of the fields and tracks the validity
 * that ValidatedTextField reports. Submit and close run through ProgressViewModel.execute, which
 * ties each view model call to the shared busy flag. Two previews render the idle and busy layouts
 * with empty values.
 */
package com.fenletix.logbook.feature.support_request

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.fenletix.android.ui.compose.Badge
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.forms.and
import com.fenletix.android.ui.compose.forms.isValid
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.theme.new
import com.fenletix.android.ui.compose.theme.none
import com.fenletix.android.ui.compose.theme.progress
import com.fenletix.android.ui.compose.theme.success
import java.util.UUID

/**
 * ProgressViewModel is scoped to the activity by casting LocalContext to ComponentActivity, so the
 * cast throws in any other context. The request view model uses the nearest ViewModelStoreOwner
 * and raises an error when there is none.
 */
@Composable
fun SupportRequest(
	progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	viewModel: SupportRequestViewModel = hiltViewModel(
		LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
	)
) {
	// Each collectAsState recomposes this function on every new emission, which pushes fresh
	// values into the private overload.
	val uuid by viewModel.requestId.collectAsState()
	val status by viewModel.status.collectAsState()
	val email by viewModel.email.collectAsState()
	val message by viewModel.message.collectAsState()
	val withData by viewModel.withData.collectAsState()
	val inProgress by progressViewModel.isInProgress.collectAsState()
	// onSubmit gets the user's local edits from the private overload, not these collected values,
	// so the view model receives what was typed.
	SupportRequest(
		uuid = uuid,
		status = status,
		email = email,
		message = message,
		withData = withData,
		inProgress = inProgress,
		onClose = { progressViewModel.execute { viewModel.close() } },
		onSubmit = { email: String, message: String, withData: Boolean ->
			progressViewModel.execute { viewModel.submit(email, message, withData) }
		}
	)
}

@Composable
private fun SupportRequest(
	uuid: UUID?,
	status: SupportRequestStatus,
	email: String,
	message: String,
	withData: Boolean,
	inProgress: Boolean,
	onClose: () -> Unit,
	onSubmit: (email: String, message: String, withData: Boolean) -> Unit
) {
	// Each rememberSaveable is keyed by its incoming value. Typed text survives recreation, but
	// when the view model emits a different email, local edits are dropped and the field resets to
	// that value.
	var emailState: String by rememberSaveable(email) { mutableStateOf(email) }
	var messageState: String by rememberSaveable(message) { mutableStateOf(message) }
	var withDataState: Boolean by rememberSaveable(withData) { mutableStateOf(withData) }
	// The email must pass both checks combined with and; the message only has to pass REQUIRED.
	val emailValidations = Validations.REQUIRED and Validations.EMAIL
	val messageValidations = Validations.REQUIRED
	// Validity starts from the current text and is re-evaluated when the incoming value changes.
	// After that, only the onValid callbacks update it. This is plain remember, so after
	// recreation it is recomputed from the restored text.
	var emailValid by remember(email) { mutableStateOf(emailValidations.isValid(emailState)) }
	var messageValid by remember(message) { mutableStateOf(messageValidations.isValid(messageState)) }
	// hasUuid only becomes true once the view model holds a request id, and it decides whether the
	// Close button exists.
	val hasUuid by remember(uuid) { derivedStateOf { uuid != null } }
	Column(modifier = Modifier.padding(top = 16.dp)) {
		Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
			Text(
				text = stringResource(R.string.support_request),
				modifier = Modifier.weight(1f),
				style = MaterialTheme.typography.headlineSmall
			)
			// Both when blocks are used as values, so they must cover every status. NONE and
			// CLOSED share the same palette, and ERROR uses the theme's error colours.
			Badge(
				text = stringResource(status.stringId),
				modifier = Modifier.testTag("SUPPORT_REQUEST_STATUS"),
				color = when (status) {
					SupportRequestStatus.NONE -> MaterialTheme.colorScheme.none.container
					SupportRequestStatus.NEW -> MaterialTheme.colorScheme.new.container
					SupportRequestStatus.IN_PROGRESS -> MaterialTheme.colorScheme.progress.container
					SupportRequestStatus.RESOLVED -> MaterialTheme.colorScheme.success.container
					SupportRequestStatus.CLOSED -> MaterialTheme.colorScheme.none.container
					SupportRequestStatus.ERROR -> MaterialTheme.colorScheme.errorContainer
				},
				onColor = when (status) {
					SupportRequestStatus.NONE -> MaterialTheme.colorScheme.none.onContainer
					SupportRequestStatus.NEW -> MaterialTheme.colorScheme.new.onContainer
					SupportRequestStatus.IN_PROGRESS -> MaterialTheme.colorScheme.progress.onContainer
					SupportRequestStatus.RESOLVED -> MaterialTheme.colorScheme.success.onContainer
					SupportRequestStatus.CLOSED -> MaterialTheme.colorScheme.none.onContainer
					SupportRequestStatus.ERROR -> MaterialTheme.colorScheme.onErrorContainer
				}
			)
		}
		// The indicator is always laid out and only hidden with alpha 0, so the form does not move
		// when work starts or stops. The test tag changes so tests can tell the two states apart.
		LinearProgressIndicator(
			modifier = Modifier
				.alpha(if (inProgress) 1f else 0f)
				.fillMaxWidth()
				.padding(top = 8.dp)
				.testTag(if (inProgress) "SUPPORT_REQUEST_IN_PROGRESS" else "SUPPORT_REQUEST_NOT_IN_PROGRESS")
		)
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = 16.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(text = stringResource(R.string.email), modifier = Modifier.padding(end = 8.dp))
			// The field reports its validity through onValid into emailValid, which gates Submit.
			ValidatedTextField(
				value = emailState,
				onValueChange = { emailState = it },
				onValidate = emailValidations,
				modifier = Modifier
					.weight(1f)
					.testTag("SUPPORT_REQUEST_EMAIL"),
				onValid = { emailValid = it },
				options = KeyboardOptions(keyboardType = KeyboardType.Email),
				singleLine = true,
				maxLines = 1,
			)
		}
		Text(
			text = stringResource(R.string.support_request_email_info),
			modifier = Modifier.padding(top = 8.dp)
		)
		// The message field is multi-line, and its validity feeds messageValid in the same way.
		ValidatedTextField(
			value = messageState,
			onValueChange = { messageState = it },
			onValidate = messageValidations,
			modifier = Modifier
				.padding(top = 16.dp)
				.fillMaxWidth()
				.testTag("SUPPORT_REQUEST_MESSAGE"),
			onValid = { messageValid = it },
			options = KeyboardOptions(keyboardType = KeyboardType.Text),
			singleLine = false
		)
		Row(
			modifier = Modifier
				.align(Alignment.CenterHorizontally)
				.padding(top = 8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// The checkbox only changes local state, and the flag reaches the view model only when
			// the user submits.
			Checkbox(
				checked = withDataState,
				onCheckedChange = { withDataState = it },
				modifier = Modifier.testTag("SUPPORT_REQUEST_WITH_DATA")
			)
			Text(text = stringResource(R.string.support_request_upload_data))
		}
		Text(
			text = stringResource(R.string.support_request_upload_data_disclamer),
			modifier = Modifier.padding(top = 16.dp)
		)
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = 16.dp),
			verticalAlignment = Alignment.Top
		) {
			// Submit needs both fields valid and no work running. For example, with valid email
			// and message but inProgress true, it stays disabled, so a second submit cannot start
			// during the first.
			Button(
				enabled = emailValid && messageValid && !inProgress,
				onClick = { onSubmit(emailState, messageState, withDataState) },
				modifier = Modifier
					.weight(1f)
					.padding(end = 4.dp)
					.testTag("SUPPORT_REQUEST_SUBMIT")
			) {
				Text(stringResource(R.string.submit))
			}
			// Close is only shown for an existing request. It is disabled while work is in
			// progress and calls viewModel.close through ProgressViewModel.
			if (hasUuid) {
				Button(
					enabled = !inProgress,
					onClick = onClose,
					modifier = Modifier
						.weight(1f)
						.padding(start = 4.dp)
						.testTag("SUPPORT_REQUEST_CLOSE")
				) {
					Text(stringResource(R.string.close))
				}
			}
		}
	}
}

/**
 * With no request id, only Submit is shown, and the indicator is hidden.
 */
@Preview
@Composable
private fun SupportRequestViewPreview() {
	MaterialTheme {
		SupportRequest(
			uuid = null,
			status = SupportRequestStatus.NONE,
			email = "",
			message = "",
			withData = false,
			inProgress = false,
			onClose = { },
			onSubmit = { email, message, withData ->
			}
		)
	}

}

/**
 * Same empty form with inProgress true: the indicator is visible and Submit is disabled.
 */
@Preview
@Composable
private fun SupportRequestViewInProgressPreview() {
	MaterialTheme {
		SupportRequest(
			uuid = null,
			status = SupportRequestStatus.NONE,
			email = "",
			message = "",
			withData = false,
			inProgress = true,
			onClose = { },
			onSubmit = { email, message, withData ->
			}
		)
	}

}

const val FILE_NAME = "data.zip"
