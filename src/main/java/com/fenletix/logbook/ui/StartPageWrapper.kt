package com.fenletix.logbook.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.announcement.AnnouncementDialog
import com.fenletix.logbook.feature.announcement.rememberAnnouncementDialogCondition
import com.fenletix.logbook.feature.ratings.RateDialog
import com.fenletix.logbook.feature.ratings.rememberRateDialogCondition

/**
 * Composable wrapper for the start page. It checks if any dialog should be shown which includes [UpdateDialog],
 * [AnnouncementDialog] and [RateDialog]
 *
 * @param entry start page navigation back stack entry
 * @param startPage function to build composable to be shown for the page
 * @param model [StartPageWrapperViewModel] instance
 */
@Composable
fun ScreenContext.StartPageWrapper(
    entry: NavBackStackEntry,
    startPage: @Composable (ScreenContext.(NavBackStackEntry) -> Unit),
    model: StartPageWrapperViewModel = hiltViewModel()
) {
    // Runs once when the wrapper enters composition, because the key never changes; recompositions
    // do not refetch the upstream info.
    LaunchedEffect(Unit) {
        model.updateUpstreamServiceInfo()
    }

    // All three conditions are remembered every time, even when a higher-priority dialog wins, so
    // their state survives while another dialog is showing.
    val updateDialog = rememberUpdateDialogCondition()
    val announcementDialog = rememberAnnouncementDialogCondition()
    val rateDialog = rememberRateDialogCondition()
    // At most one dialog is shown, in order of priority
    when {
        updateDialog.value -> UpdateDialog()
        announcementDialog.value -> AnnouncementDialog()
        rateDialog.value -> RateDialog()
    }

    // The start page is always composed, so any dialog appears over it instead of replacing it.
    startPage(entry)
}
