/*
 * Shows a confirmation dialog for an incoming peer-to-peer proposal. The public overload reads the
 * pending proposal from a view model scoped to the activity. The private overload builds the
 * dialog and sends accept or decline back to that model.
 */
package com.fenletix.logbook.feature.p2p_data.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.logbook.feature.p2p.R

/**
 * The composition's context must be a ComponentActivity for the cast to succeed. Scoping to the
 * activity shares one model with other callers in that activity.
 */
@Composable
fun rememberP2pIncomingRequestDialog(
    model: IncomingRequestViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
): MutableState<Boolean> {
    // Collecting the proposal as state recomposes the dialog whenever the proposal changes. While
    // it is null, the text falls back to "???".
    val proposal by model.proposal.collectAsState()
    return rememberP2pIncomingRequestDialog(
        senderName = proposal?.first?.senderName,
        text = proposal?.second ?: "???",
        onAccept = model::acceptProposal,
        onReject = model::rejectProposal)
}

@Composable
private fun rememberP2pIncomingRequestDialog(
    senderName: String?,
    text: String,
    onAccept: () -> Unit,
    onReject: () -> Unit
): MutableState<Boolean> {
    // A null sender name is replaced by "Unknown" before it is formatted into the question.
    return rememberConfirmationDialog(
        title = stringResource(R.string.p2p_push_proposal_title),
        question = stringResource(R.string.p2p_push_proposal_text,
            senderName ?: "Unknown",
            text),
        confirmId = R.string.accept,
        rejectId = R.string.decline,
        onConfirm = { onAccept() },
        onReject = { onReject() })
}

@Preview
@Composable
private fun P2pIncomingRequestDialogPreview() {
    MaterialTheme {

    }
}
