package com.fenletix.logbook.feature.settings.api

import android.content.Context
import android.content.pm.ResolveInfo

/**
 * Loads the human-readable label of the application described by [resolveInfo].
 */
internal fun loadApplicationLabel(resolveInfo: ResolveInfo, context: Context): String =
    resolveInfo.loadLabel(context.packageManager).toString()
