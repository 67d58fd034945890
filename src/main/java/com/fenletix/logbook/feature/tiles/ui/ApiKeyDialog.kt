/*
 * Decides, for a map server placed in a remembered holder, whether to ask for an API key or act on
 * the server at once. The server triggers a keyed load in ApiKeyDialogViewModel, and its collected
 * apiKey is weighed against the server's host/URL match group. Confirming the private ApiKeyDialog
 * saves the key under the host and runs the optional toggle callback. Both exits reset the holder
 * to null.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.fs.openUri
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.AsciiFormField
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.rememberConditionWithParameter
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.apiKeyMatchGroup

/**
 * Remember an API Key dialog state and holder
 * @return holder for [MapServer].
 * As long as the server provided is not `null`, composition will show a dialog.
 * Once dialog is closed (Dismissed, OK or Cancel pressed), the holder value will be set to `null`
 */
@Composable
internal fun ScreenContext.rememberApiKey(
    onToggleSelection: ((MapServer) -> Unit)? = null,
    model: ApiKeyDialogViewModel = hiltViewModel()
): MutableState<MapServer?> = rememberConditionWithParameter { showApiKeyDialogFor ->
    showApiKeyDialogFor.value?.let { mapServer ->
        val (mapServerHost, getUrlRaw) = remember {
            // A server with no apiKeyMatchGroup yields (null, null). A null host is treated below
            // as a server needing no key, and a non-null URL enables the Get API Key button.
            mutableStateOf(mapServer.apiKeyMatchGroup ?: (null to null))
        }.value
        // Keyed by the server so switching servers reloads the stored key. The load clears the
        // previous key before it is collected, so until it arrives apiKey is null and neither
        // branch runs.
        remember(mapServer) { model.loadApiKeyFor(mapServer) }
        val apiKey by model.apiKey.collectAsState()
        // The dialog needs a host and a loaded key. With a toggle callback it opens only when the
        // stored key is empty; without one it always opens to edit the key. E.g. callback set, key
        // "" → dialog; callback set, key "abc" → toggle branch.
        if (mapServerHost != null && apiKey != null && (apiKey?.isEmpty() == true || onToggleSelection == null)) {
            // onSet saves the key under the host before toggling, so the toggled server already
            // has its key stored; the holder is cleared last.
            ApiKeyDialog(
                initial = apiKey!!,
                getKeyUrl = getUrlRaw,
                onDismiss = { showApiKeyDialogFor.value = null },
                onSet = {
                    model.saveApiKey(mapServerHost, it)
                    onToggleSelection?.invoke(mapServer)
                    showApiKeyDialogFor.value = null
                }
            )
        } else if (onToggleSelection != null && (mapServerHost == null || apiKey != null)) {
            // Reached with a callback when the server has no host or its loaded key is non-empty.
            // While the key is still null neither branch runs and the holder stays set.
            onToggleSelection(mapServer)
            showApiKeyDialogFor.value = null
        }
    }
}

@Composable
private fun ScreenContext.ApiKeyDialog(
    initial: String = "",
    getKeyUrl: Uri? = null,
    onDismiss: () -> Unit,
    onSet: (String) -> Unit
) {
    val appContext = LocalContext.current
    // Keyed by initial so a newly loaded key replaces the text instead of keeping the previous
    // edit.
    val value = remember(initial) { mutableStateOf(initial) }
    var isValid by remember { mutableStateOf(true) }
    // OK starts disabled until the form reports a change, and stays disabled while onValid reports
    // the value invalid.
    var isChanged by remember { mutableStateOf(false) }
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSet(value.value) }, enabled = isChanged && isValid) { Text("OK") }
        },
        modifier = Modifier.testTag("API_KEY_DIALOG"),
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = "Cancel") }
            if (getKeyUrl != null) {
                // Shown only when the match group supplied a URL, which is opened through the app
                // context.
                TextButton(onClick = { appContext.openUri(getKeyUrl) }) { Text(text = "Get API Key") }
            }
        },
        icon = { Icon(imageVector = Icons.Default.Lock, contentDescription = null) },
        title = { Text(text = "API key required") },
        text = {
            PlainColumnForm(
                title = FormContent.Title.Above,
                onChanged = { isChanged = it },
                onValid = { isValid = it }
            ) {
                // Given a reference to value's property, the same state OK hands to onSet;
                // REQUIRED is its validation rule.
                AsciiFormField(
                    R.string.dialog_api_key_map_server,
                    value::value,
                    initial,
                    Validations.REQUIRED
                )
            }
        }
    )
}

/**
 * Preview with a key URL, so Get API Key appears beside Cancel.
 */
@Composable
@Preview(heightDp = 800)
fun ApiKeyDialogWithGetUriPreview() {
    MaterialTheme {
        val context = previewScreenContext()
        context.ApiKeyDialog(
            "key",
            Uri.parse("https://api-keys.example"),
            onDismiss = {},
            onSet = {}
        )
    }
}

/**
 * Same dialog without a URL, showing only OK and Cancel.
 */
@Composable
private fun ApiKeyDialogWithoutGetUriPreview() {
    MaterialTheme {
        val context = previewScreenContext()
        context.ApiKeyDialog(
            "key",
            null,
            onDismiss = {},
            onSet = {}
        )
    }
}
