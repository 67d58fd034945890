/*
 * Shows a checkable menu item that toggles keeping the screen on, and applies the current setting
 * to the hosting activity's window. The composable collects the view model's state. An effect
 * keyed on that value adds or clears the window flag, and the item's action asks the view model to
 * store the inverted value.
 */
package com.fenletix.android.ui.compose.main

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.ui.compose.R

private const val LOG_TAG = "KeepScreenAlwaysOn"

/**
 * The default view model is scoped to the activity, so LocalContext must be a ComponentActivity
 * here.
 */
@Composable
fun KeepScreenAlwaysOn(
    context: ScreenContext,
    model: KeepScreenAlwaysOnViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
    val activityContext = LocalContext.current
    val state = model.isAlwaysOn.collectAsState()
    // Keyed on the value, so the flag is reapplied only when the setting changes, for example from
    // false to true.
    LaunchedEffect(state.value) {
        activityContext.updateFlags(state.value)
    }
    context.MenuItem(
        MenuItem(
            priority = 3001,
            icon = Icons.Default.BrightnessAuto,
            titleId = R.string.screen_always_on,
            false,
            isChecked = state,
            action = { model.setIsAlwaysOn(!state.value) }
        )
    )
}

// Toggles the window's keep-screen-on flag when this context is an activity.
private fun Context.updateFlags(isAlwaysOn: Boolean) {
    if (this is Activity) {
        window?.apply {
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "setting to $isAlwaysOn")
            if (isAlwaysOn) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
