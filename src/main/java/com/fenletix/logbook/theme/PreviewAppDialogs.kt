package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.google.zxing.common.BitMatrix

/**
 * Previews are private and take no parameters, so they exist only for the IDE preview pane and are
 * never called from app code.
 */
@Composable
@Preview(name = "AppAnchorAlarmQrCodeDialog")
private fun AppAnchorAlarmQrCodeDialogPreview() {
    // The two false flags are passed to AppTheme so every preview renders in one fixed theme
    // setup; the suppression silences the constant-condition warning this causes.
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppAnchorAlarmQrCodeDialog({}, qrCodeMatrix = BitMatrix(60, 60).apply { set(3, 3) }) }
}

@Composable
@Preview(name = "AppAnnouncementDialog")
private fun AppAnnouncementDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppAnnouncementDialog({}) }
}

@Composable
@Preview(name = "AppApiKeyDialogWithGetUri")
private fun AppApiKeyDialogWithGetUriPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppApiKeyDialog({ _, _ -> }, {}) }
}

@Composable
@Preview(name = "AppBackupDialog")
private fun AppBackupDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppBackupDialog({}, extension = "123456789", uriString = "") }
}

@Composable
@Preview(name = "AppChecklistItemDialogEdit")
private fun AppChecklistItemDialogEditPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) {
        // The item's name matches the "Title" argument, so the dialog opens in edit mode on
        // existing data.
        val item = ChecklistItem().apply { name = "Title" }
        AppChecklistItemDialog({}, { }, "Title", item)
    }
}

@Composable
@Preview(name = "AppCogSogDialog")
private fun AppCogSogDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppCogSogDialog(cog = 100.0, sog = 5.0, { _, _ -> }, {}) }
}

@Composable
@Preview(name = "AppCogDialog")
private fun AppCogDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppCogDialog(100.0, { }, {}) }
}

@Composable
@Preview(name = "AppCoordinatesDialog")
private fun AppCoordinatesDialogPreview() {
    // Zero latitude and longitude give a fixed, neutral position, so the preview does not depend
    // on any location source.
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppCoordinatesDialog(title = "Title", name = "Name", latitude = 0.0, longitude = 0.0, { _, _, _ -> }, {}) }
}

@Composable
@Preview(name = "AppCoordinatesRadiusDialog")
private fun AppCoordinatesRadiusDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) {
        AppCoordinatesRadiusDialog(
            position = AppCoordinatesRadiusDialogPos(
                title = "Title",
                name = "Name",
                latitude = 0.0,
                longitude = 0.0,
                radius = 100.0
            ), { _, _, _, _ -> }, {}
        )
    }
}

@Composable
@Preview(name = "AppDemoDialog")
private fun AppDemoDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppDemoDialog({}, {}) }
}

@Composable
@Preview(name = "AppEngineDialog")
private fun AppEngineDialogPreview() {
    // Both durations are zero with both flags true, showing the dialog with active switches and no
    // accumulated time.
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppEngineDialog({}, 0L, true, 0L, true, { _ -> }, {}) }
}

@Composable
@Preview(name = "AppExportDialogWithItem")
private fun AppExportDialogWithItemPreview() {
    // Nine-character strings stand in for longer values, so wrapping and truncation in the export
    // dialog can be checked.
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppExportDialog("123456789", "123456789", taskChecklist = true) { _, _ -> } }
}

@Composable
@Preview(name = "AppMapServerInvalidFormDialog")
private fun AppMapServerInvalidFormDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppMapServerInvalidFormDialog({}) }
}

@Composable
@Preview(name = "AppMeteoDownloadDialog")
private fun AppMeteoDownloadDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppMeteoDownloadDialog({ _ -> }, {}, {}) }
}

@Composable
@Preview(name = "AppMeteoParametersDialog")
private fun AppMeteoParametersDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppMeteoParametersDialog({ _ -> }, {}) }
}

@Composable
@Preview(name = "AppMultipleSubscriptionsWarningComposeDialog")
private fun AppMultipleSubscriptionsWarningComposeDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppMultipleSubscriptionWarningDialog({}, {}, {}, {}) }
}

@Composable
@Preview(name = "AppNmeaServerDialog")
private fun AppNmeaServerDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) {
        // Named arguments are used because onSubmit receives three values, and naming them keeps
        // this call clear of the positional order.
        AppNmeaServerDialog(
            defaultName = "Main Navigation",
            onSubmit = { _, _, _ -> },
            onCancel = {}
        )
    }
}

@Composable
@Preview(name = "AppPassagePlannerWaypointDialog")
private fun AppPassagePlannerWaypointDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppPassagePlannerWaypointDialog({}) }
}

@Composable
@Preview(name = "AppResetDialog")
private fun AppResetDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppResetDialog(true, { }, {}) }
}

@Composable
@Preview(name = "AppScreenDialog")
private fun AppScreenDialogPreview() {
    // Screen.CHART is one concrete screen value, needed because the dialog requires a non-null
    // screen.
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppScreenDialog(Screen.CHART, { }, {}) }
}

@Composable
@Preview(name = "AppStartDialog")
private fun AppStartDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppStartDialog({}, {}) }
}

@Composable
@Preview(name = "AppUpdateDialog")
private fun AppUpdateDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppUpdateDialog({}, {}) }
}

@Composable
@Preview(name = "AppWifiDialog")
private fun AppWifiDialogPreview() {
    @Suppress("KotlinConstantConditions")
    AppTheme(false, false) { AppWifiDialog(wpa = true, { _ -> }, {}) }
}
