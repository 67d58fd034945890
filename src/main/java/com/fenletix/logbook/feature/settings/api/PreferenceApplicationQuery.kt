package com.fenletix.logbook.feature.settings.api

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

/**
 * Queries the package manager for all launcher activities, used by the application selector.
 */
internal fun queryLauncherActivities(context: Context): List<ResolveInfo> {
    // A null data URI plus the launcher category limits results to activities that appear in the
    // app launcher.
    val mainIntent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
    return context.packageManager.queryIntentActivities(mainIntent, 0)
}
