package com.fenletix.logbook.feature.tiles

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.fenletix.logbook.feature.tiles.services.GenerateTilesService

object TilesActions {

    fun generate(context: Context) {
        // On versions that allow it, dismisses open system dialogs such as the notification shade
        // before generation starts, so the user sees the app.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
        ContextCompat.startForegroundService(context, Intent(context, GenerateTilesService::class.java))
    }
}
