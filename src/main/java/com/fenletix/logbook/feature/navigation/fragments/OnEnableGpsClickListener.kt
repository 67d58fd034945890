/*
 * The object holds no state, so one instance can serve any number of views, and each click starts
 * the settings activity from the clicked view's own context.
 */
package com.fenletix.logbook.feature.navigation.fragments

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * Action of the "GPS disabled" snackbar: opens the system location settings so GPS can be
 * switched on.
 */
object OnEnableGpsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
