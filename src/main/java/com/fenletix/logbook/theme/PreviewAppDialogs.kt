/*
 * Collects dialog previews from the app's feature packages and from the shared backup and network
 * UI packages, and renders each one inside AppTheme so the dialogs can be compared in the Compose
 * preview pane. Every function has the same shape: a private composable with a @Preview label
 * calls AppTheme with two literal false arguments and passes one feature preview as the content
 * lambda. The functions share no state and need no call order, because the preview tooling finds
 * them by their annotation even though they are private. To add a dialog, import its preview
 * composable and copy one block.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.backup.ui.BackupDialogPreview
import com.fenletix.android.network_ui.WifiDialogPreview
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmQrCodeDialogPreview
import com.fenletix.logbook.feature.anchor_alarm.ui.CoordinatesRadiusDialogPreviewWithoutGpsFix
import com.fenletix.logbook.feature.announcement.AnnouncementDialogPreview
import com.fenletix.logbook.feature.billing.ui.DemoDialogPreview
import com.fenletix.logbook.feature.billing.ui.MultipleSubscriptionsWarningComposeDialogPreview
import com.fenletix.logbook.feature.export.ExportDialogWithItemPreview
import com.fenletix.logbook.feature.instruments.ui.ScreenDialogPreview
import com.fenletix.logbook.feature.meteo.ui.MeteoDownloadDialogPreview
import com.fenletix.logbook.feature.meteo.ui.MeteoParametersDialogPreview
import com.fenletix.logbook.feature.nmea.ui.CogDialogPreview
import com.fenletix.logbook.feature.nmea.ui.CoordinatesDialogWithoutGpsFixPreview
import com.fenletix.logbook.feature.nmea.ui.NmeaServerDialogPreview
import com.fenletix.logbook.feature.passage_planner.PassagePlannerWaypointDialogPreview
import com.fenletix.logbook.feature.startline.ui.CogSogDialogPreview
import com.fenletix.logbook.feature.startline.ui.ResetDialogPreview
import com.fenletix.logbook.feature.startline.ui.StartDialogPreview
import com.fenletix.logbook.feature.tiles.ui.ApiKeyDialogWithGetUriPreview
import com.fenletix.logbook.feature.tiles.ui.MapServerInvalidFormDialogPreview
import com.fenletix.logbook.feature.trip_preparation.ui.ChecklistItemDialogEditPreview
import com.fenletix.logbook.feature.trips.ui.EngineDialogPreview
import com.fenletix.logbook.ui.UpdateDialogPreview

@Composable
@Preview(name = "AppAnchorAlarmQrCodeDialog")
private fun AppAnchorAlarmQrCodeDialogPreview() {
    // The suppression applies only to the AppTheme call below. It silences the inspection for
    // conditions that always evaluate the same way, because both theme arguments are fixed
    // literals rather than values chosen at runtime.
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AnchorAlarmQrCodeDialogPreview() }
}

@Composable
@Preview(name = "AppAnnouncementDialog")
private fun AppAnnouncementDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AnnouncementDialogPreview() }
}

@Composable
@Preview(name = "AppApiKeyDialogWithGetUri")
private fun AppApiKeyDialogWithGetUriPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { ApiKeyDialogWithGetUriPreview() }
}

@Composable
@Preview(name = "AppBackupDialog")
private fun AppBackupDialogPreview() {
    // This preview comes from the shared backup UI package rather than a logbook feature, but it
    // is wrapped in AppTheme in the same way as the feature dialogs.
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { BackupDialogPreview() }
}

@Composable
@Preview(name = "AppChecklistItemDialogEdit")
private fun AppChecklistItemDialogEditPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { ChecklistItemDialogEditPreview() }
}

@Composable
@Preview(name = "AppCogSogDialog")
private fun AppCogSogDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { CogSogDialogPreview() }
}

@Composable
@Preview(name = "AppCogDialog")
private fun AppCogDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { CogDialogPreview() }
}

/**
 * The label says only CoordinatesDialog, but the wrapped composable is the variant without a GPS
 * fix. This entry therefore shows that one state of the dialog and no other.
 */
@Composable
@Preview(name = "AppCoordinatesDialog")
private fun AppCoordinatesDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { CoordinatesDialogWithoutGpsFixPreview() }
}

/**
 * This entry also wraps a without-GPS-fix variant. Its imported name puts WithoutGpsFix after
 * Preview, the reverse of the coordinates preview above, so search for both spellings when looking
 * up these variants.
 */
@Composable
@Preview(name = "AppCoordinatesRadiusDialog")
private fun AppCoordinatesRadiusDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { CoordinatesRadiusDialogPreviewWithoutGpsFix() }
}

@Composable
@Preview(name = "AppDemoDialog")
private fun AppDemoDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { DemoDialogPreview() }
}

@Composable
@Preview(name = "AppEngineDialog")
private fun AppEngineDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { EngineDialogPreview() }
}

/**
 * The wrapped composable is the with-item variant of the export dialog, so the preview shows the
 * dialog populated with an item rather than empty.
 */
@Composable
@Preview(name = "AppExportDialogWithItem")
private fun AppExportDialogWithItemPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { ExportDialogWithItemPreview() }
}

@Composable
@Preview(name = "AppMapServerInvalidFormDialog")
private fun AppMapServerInvalidFormDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { MapServerInvalidFormDialogPreview() }
}

@Composable
@Preview(name = "AppMeteoDownloadDialog")
private fun AppMeteoDownloadDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { MeteoDownloadDialogPreview() }
}

@Composable
@Preview(name = "AppMeteoParametersDialog")
private fun AppMeteoParametersDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { MeteoParametersDialogPreview() }
}

@Composable
@Preview(name = "AppMultipleSubscriptionsWarningComposeDialog")
private fun AppMultipleSubscriptionsWarningComposeDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { MultipleSubscriptionsWarningComposeDialogPreview() }
}

@Composable
@Preview(name = "AppNmeaServerDialog")
private fun AppNmeaServerDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { NmeaServerDialogPreview() }
}

@Composable
@Preview(name = "AppPassagePlannerWaypointDialog")
private fun AppPassagePlannerWaypointDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { PassagePlannerWaypointDialogPreview() }
}

@Composable
@Preview(name = "AppResetDialog")
private fun AppResetDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { ResetDialogPreview() }
}

@Composable
@Preview(name = "AppScreenDialog")
private fun AppScreenDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { ScreenDialogPreview() }
}

@Composable
@Preview(name = "AppStartDialog")
private fun AppStartDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { StartDialogPreview() }
}

@Composable
@Preview(name = "AppUpdateDialog")
private fun AppUpdateDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { UpdateDialogPreview() }
}

/**
 * As with the backup entry, this wraps a preview from the shared network UI package outside the
 * logbook feature tree.
 */
@Composable
@Preview(name = "AppWifiDialog")
private fun AppWifiDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { WifiDialogPreview() }
}
