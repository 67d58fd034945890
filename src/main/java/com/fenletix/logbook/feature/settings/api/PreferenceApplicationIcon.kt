package com.fenletix.logbook.feature.settings.api

import android.content.Context
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

/**
 * Loads the icon of the application described by [resolveInfo].
 */
internal fun loadApplicationIcon(resolveInfo: ResolveInfo, context: Context): Drawable =
    resolveInfo.loadIcon(context.packageManager)
