/*
 * Adds a share action to a screen's menu that lets the user pick an export scope and format, asks
 * the system for a destination document, and then runs the export function registered for the
 * given kind. The menu action sets a condition flag to true, and both dialog callbacks set it back
 * to false. Picking a format stores the choice in pending and opens the create-document picker.
 * The picker's result reads that choice back, looks up ExportTypes[kind] and runs its function in
 * a coroutine. The stateful ExportDialog gathers feature flags, titles and the item from view
 * models, while the internal overload only renders them, so previews can drive it with plain
 * values.
 */
package com.fenletix.logbook.feature.export

import android.content.res.Configuration
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.format
import com.fenletix.android.ui.compose.Badge
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel
import java.io.File
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

@Composable
fun ScreenContext.ExportMenuItem(kind: KClass<*>, reference: Any? = null, allowedTypes: Set<ExportType> = ExportType.entries.toSet()) {
    // Returns before anything else in previews, because the cast of LocalContext to
    // ComponentActivity below needs an activity context.
    if (LocalInspectionMode.current) return
    val localContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Scoped to the activity, so this is the same FeatureViewModel instance that the stateful
    // ExportDialog gets by default, and both read the same feature list.
    val viewModel: FeatureViewModel = hiltViewModel(localContext as ComponentActivity)
    val features by viewModel.availableFeatures.collectAsState()
    // Each flag is rebuilt when the feature list changes; the menu item's condition is true when
    // at least one of the three export features is available.
    val hasCsv by remember(features) { derivedStateOf { features.contains(Feature.EXPORT_CSV) } }
    val hasGpx by remember(features) { derivedStateOf { features.contains(Feature.EXPORT_GPX) } }
    val hasPdf by remember(features) { derivedStateOf { features.contains(Feature.EXPORT_PDF) } }
    // Carries the dialog's choice across the picker round trip, so it must be set before
    // launcher.launch because the result callback reads it.
    val pending = remember { mutableStateOf<Triple<ExportFormat, ExportType, Any?>?>(null) }
    // The contract's input is the suggested file name, and its result is the chosen document URI.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri ->
        val (format, type, item) = pending.value ?: return@rememberLauncherForActivityResult
        // A null URI means the picker closed without a document being chosen.
        if (uri == null) return@rememberLauncherForActivityResult
        // Only the third component of the entry registered for kind is used; when no entry exists,
        // nothing is exported.
        val (_, _, function) = ExportTypes[kind] ?: return@rememberLauncherForActivityResult

        // file:// URIs are handed over as content URIs through the app's FileProvider
        val rewrittenUri = when (uri.scheme) {
            "file" -> {
                // A null path keeps the original URI. FileProvider.getUriForFile throws
                // IllegalArgumentException when the file lies outside the provider's configured
                // paths.
                uri.path?.let { File(it) }
                    ?.let { FileProvider.getUriForFile(localContext, "${AppRegistry.packageName}.fileprovider", it) }
                ?: uri
            }

            else -> uri
        }

        // The export runs in the composition's coroutine scope, so it is cancelled if this menu
        // item leaves composition.
        coroutineScope.launch {
            // The arguments go in the order type, format, item and URI, which differs from the
            // order format, type, item used by the dialog callback.
            function(type, format, item, rewrittenUri)
        }
    }
    // askToExport is the condition flag from rememberCondition; writing true to it here is what
    // the menu action does.
    var askToExport by rememberExportDialog(kind, reference, allowedTypes) { format, type, item ->
        pending.value = Triple(format, type, item)
        // The suggested name has the form LogbookExport-, then a timestamp built from the pattern
        // running from year to milliseconds, then the format's extension.
        launcher.launch("LogbookExport-${Date().format("yyyy-MM-dd-HH-mm-ss-SSS")}.${format.ext}")
    }
    LaunchedEffect(askToExport) { Log.wtf("XXX", "askToExport = $askToExport") }
    MenuItem(
        item = MenuItem(priority = 3000,
                        icon = Icons.Default.Share,
                        titleId = R.string.export,
                        showAsAction = true,
                        condition = { hasCsv || hasGpx || hasPdf },
                        action = {
                            Log.wtf("XXX", "askToExport: $askToExport => true")
                            askToExport = true
                        }))
}

/**
 * Wraps the stateful ExportDialog in rememberCondition, whose state arrives as it; dismissing only
 * resets it to false, while exporting first calls onExport and then resets it.
 */
@Composable
private fun rememberExportDialog(
    kind: KClass<*>,
    reference: Any?,
    allowedTypes: Set<ExportType> = ExportType.entries.toSet(),
    onExport: (ExportFormat, ExportType, Any?) -> Unit,
) = rememberCondition {
    ExportDialog(kind = kind,
                 reference = reference,
                 allowedTypes = allowedTypes,
                 onDismiss = { it.value = false },
                 onExport = { format, type, item ->
                     onExport(format, type, item)
                     it.value = false
                 })
}

/**
 * Resolves feature availability and the titles and item for kind and reference, then hands plain
 * values to the stateless overload. The item is added to the export callback here, so the rendered
 * dialog never deals with it.
 */
@Composable
private fun ExportDialog(
    kind: KClass<*>,
    reference: Any?,
    allowedTypes: Set<ExportType> = ExportType.entries.toSet(),
    onDismiss: () -> Unit,
    onExport: (ExportFormat, ExportType, Any?) -> Unit,
    featuresViewModel: FeatureViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: ExportDialogViewModel = hiltViewModel<ExportDialogViewModel>(),
) {
    val features by featuresViewModel.availableFeatures.collectAsState()
    val hasCsvFeature by remember(features) { derivedStateOf { features.contains(Feature.EXPORT_CSV) } }
    val hasGpxFeature by remember(features) { derivedStateOf { features.contains(Feature.EXPORT_GPX) } }
    val hasPdfFeature by remember(features) { derivedStateOf { features.contains(Feature.EXPORT_PDF) } }
    val singleTitle by viewModel.singleTitle.collectAsState()
    val entireTitle by viewModel.entireTitle.collectAsState()
    val item by viewModel.item.collectAsState()
    // Asks the view model to load titles and item again whenever kind or reference changes; the
    // collected values above then update the dialog.
    LaunchedEffect(kind, reference) { viewModel.set(kind, reference) }
    // The export lambda reads item when a button is pressed, so it passes whatever the view model
    // holds at that moment.
    ExportDialog(singleTitle = singleTitle,
                 entireTitle = entireTitle,
                 hasCsvFeature = hasCsvFeature,
                 hasGpxFeature = hasGpxFeature,
                 hasPdfFeature = hasPdfFeature,
                 allowedTypes = allowedTypes,
                 onDismiss = onDismiss,
                 onExport = { format, type -> onExport(format, type, item) })
}

/**
 * Renders scope radio rows and format buttons from plain values. hasItem is true when either title
 * is non-null. With an item, no scope is selected until the user picks one; without an item, the
 * scope is fixed to ALL and no rows show. For example, with singleTitle set, entireTitle null and
 * allowedTypes only ENTIRE, no row appears, type stays null and every button remains disabled.
 */
@Composable
internal fun ExportDialog(
    singleTitle: String?,
    entireTitle: String?,
    hasCsvFeature: Boolean,
    hasGpxFeature: Boolean,
    hasPdfFeature: Boolean,
    allowedTypes: Set<ExportType> = ExportType.entries.toSet(),
    onDismiss: () -> Unit,
    onExport: (ExportFormat, ExportType) -> Unit,
) {
    val hasItem by remember(singleTitle, entireTitle) { derivedStateOf { singleTitle != null || entireTitle != null } }
    // remember(hasItem) resets the selection whenever hasItem flips, such as when titles arrive
    // after the dialog first opens.
    var type by remember(hasItem) { mutableStateOf(if (hasItem) null else ExportType.ALL) }
    BackgroundAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Column {
                // The CSV button is enabled only when the feature is available and a scope is
                // chosen, which is why type!! cannot fail when it is clicked.
                Box(modifier = Modifier.fillMaxWidth()) {
                    TextButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onClick = { onExport(ExportFormat.CSV, type!!) },
                        enabled = hasCsvFeature && type != null
                    ) { Text(stringResource(R.string.menu_export_as_csv)) }
                    // A premium badge sits at the top end of the button's box whenever the feature
                    // is missing, while the button stays visible but disabled.
                    if (!hasCsvFeature)
                        Badge(
                            text = stringResource(R.string.premium),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 0.dp))
                }
                // GPX follows the same rules as CSV: feature available plus a chosen scope, and a
                // badge when the feature is missing.
                Box(modifier = Modifier.fillMaxWidth()) {
                    TextButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onClick = { onExport(ExportFormat.GPX, type!!) },
                        enabled = hasGpxFeature && type != null
                    ) { Text(stringResource(R.string.menu_export_as_gpx)) }
                    if (!hasGpxFeature)
                        Badge(
                            text = stringResource(R.string.premium),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 0.dp))
                }
                // The PDF button appears only when there is an item, and it is enabled only for
                // the ENTIRE scope. For example, with SINGLE or ALL selected it stays disabled
                // even when the feature is present.
                if (hasItem) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        TextButton(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            onClick = { onExport(ExportFormat.PDF, type!!) },
                            enabled = hasPdfFeature && type == ExportType.ENTIRE
                        ) { Text(stringResource(R.string.menu_export_as_pdf)) }
                        if (!hasPdfFeature)
                            Badge(
                                text = stringResource(R.string.premium),
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 0.dp))
                    }
                }
            }
        },
        icon = {},
        title = {
            Text(stringResource(if (hasItem) R.string.export else R.string.export_dialog_title_all_data))
        },
        text = {
            Column {
                // Each row needs both its type in allowedTypes and a non-null title; the label
                // text is clickable as well, so tapping it selects the same scope as the radio
                // button.
                if (allowedTypes.contains(ExportType.SINGLE) && singleTitle != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(modifier = Modifier.testTag("SINGLE"),
                                    selected = type == ExportType.SINGLE,
                                    onClick = { type = ExportType.SINGLE })
                        Text(modifier = Modifier.clickable { type = ExportType.SINGLE },
                             text = stringResource(R.string.export_radio_single_trip_part, singleTitle))
                    }
                }
                if (allowedTypes.contains(ExportType.ENTIRE) && entireTitle != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(modifier = Modifier.testTag("ENTIRE"),
                                    selected = type == ExportType.ENTIRE,
                                    onClick = { type = ExportType.ENTIRE })
                        Text(modifier = Modifier.clickable { type = ExportType.ENTIRE },
                             text = stringResource(R.string.export_radio_entire_trip, entireTitle))
                    }
                }
                // The ALL row appears only when singleTitle is non-null and formats singleTitle
                // into its label.
                if (allowedTypes.contains(ExportType.ALL) && singleTitle != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(modifier = Modifier.testTag("ALL"),
                                    selected = type == ExportType.ALL,
                                    onClick = { type = ExportType.ALL })
                        Text(modifier = Modifier.clickable { type = ExportType.ALL },
                             text = stringResource(R.string.export_radio_all_data, singleTitle))
                    }
                }
            }
        }
    )
}

/**
 * Both titles are null, so type starts as ALL, no radio rows show, the title uses the all-data
 * string, and the PDF button is absent.
 */
@Preview(name = "Without item / All data",
         showBackground = true, backgroundColor = 0xFF101010, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_YES,
         showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons")
@Composable
private fun ExportDialogWithoutItemPreview() {
    MaterialTheme {
        ExportDialog(singleTitle = null,
                     entireTitle = null,
                     hasCsvFeature = true,
                     hasGpxFeature = true,
                     hasPdfFeature = false,
                     onDismiss = {},
                     onExport = { _, _ -> })
    }
}

/**
 * Even with hasPdfFeature true, the PDF button stays hidden because there is no item; this is
 * shown in dark and light themes with the de locale.
 */
@Preview(name = "Without item / All data",
         showBackground = true, backgroundColor = 0xFF101010, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_YES,
         locale = "de", showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons")
@Preview(name = "Without item / All data",
         showBackground = true, backgroundColor = 0xFFFFFFFF, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_NO,
         locale = "de", showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons")
@Composable
private fun ExportDialogWithoutItemWithPdfPreview() {
    MaterialTheme {
        ExportDialog(singleTitle = null,
                     entireTitle = null,
                     hasCsvFeature = true,
                     hasGpxFeature = true,
                     hasPdfFeature = true,
                     onDismiss = {},
                     onExport = { _, _ -> })
    }
}

/**
 * With both titles set, SINGLE, ENTIRE and ALL rows appear and no scope is selected, so every
 * button starts disabled, and PDF shows the premium badge.
 */
@Preview(name = "With item / Single",
         showBackground = true, backgroundColor = 0xFF101010, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_YES,
         showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons")
@Composable
fun ExportDialogWithItemPreview() {
    MaterialTheme {
        ExportDialog(singleTitle = "10 August 2025",
                     entireTitle = "Entire trip",
                     hasCsvFeature = true,
                     hasGpxFeature = true,
                     hasPdfFeature = false,
                     onDismiss = {},
                     onExport = { _, _ -> })
    }
}

/**
 * Same item case with PDF available; the PDF button becomes enabled only after ENTIRE is selected.
 */
@Preview(name = "With item / Single",
         showBackground = true, backgroundColor = 0xFF101010, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_YES,
         locale = "de", showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons")
@Preview(name = "With item / Single",
         showBackground = true, backgroundColor = 0xFFFFFFFF, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_NO,
         locale = "de", showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons")
@Composable
private fun ExportDialogWithItemWithPdfPreview() {
    MaterialTheme {
        ExportDialog(singleTitle = "10 August 2025",
                     entireTitle = "Entire trip",
                     hasCsvFeature = true,
                     hasGpxFeature = true,
                     hasPdfFeature = true,
                     onDismiss = {},
                     onExport = { _, _ -> })
    }
}

/**
 * All features are off, so CSV and GPX are disabled with badges while type is ALL, and PDF is
 * hidden because there is no item.
 */
@Preview(name = "Without item / All data / No Features",
         showBackground = true, backgroundColor = 0xFF101010, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_YES,
         showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons")
@Preview(name = "Without item / All data / No Features",
         showBackground = true, backgroundColor = 0xFF101010, uiMode = Configuration.UI_MODE_NIGHT_MASK or Configuration.UI_MODE_NIGHT_YES,
         showSystemUi = false, device = "spec:width=724dp,height=1448dp,dpi=480,isRound=false,chinSize=0dp,orientation=portrait,navigation=buttons", locale = "de")
@Composable
private fun ExportDialogWithoutItemWithoutFeaturesPreview() {
    MaterialTheme {
        ExportDialog(singleTitle = null,
                     entireTitle = null,
                     hasCsvFeature = false,
                     hasGpxFeature = false,
                     hasPdfFeature = false,
                     onDismiss = {},
                     onExport = { _, _ -> })
    }
}
