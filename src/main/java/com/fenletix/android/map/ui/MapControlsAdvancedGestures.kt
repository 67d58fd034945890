package com.fenletix.android.map.ui

import android.content.Context
import android.widget.Toast
import com.fenletix.android.map.R

/**
 * Toggles the advanced gesture mode and performs the associated actions.
 *
 * @param isAdvancedGesturesEnabled A boolean indicating whether the advanced gestures mode is currently enabled.
 * @param onAdvancedGestures A callback to be invoked when the advanced gestures mode is toggled, with the new state as an argument.
 * @param context The context to access string resources and display a toast message.
 * @param onResetCamera A callback to be invoked to reset the camera.
 */
internal fun toggleAdvancedGestures(
	isAdvancedGesturesEnabled: Boolean,
	onAdvancedGestures: (Boolean) -> Unit,
	context: Context,
	onResetCamera: () -> Unit
) {
	// Toggle the advanced gestures mode.
	onAdvancedGestures(!isAdvancedGesturesEnabled)

	// Display a toast message indicating the new state of the advanced gestures mode.
	Toast.makeText(
		context,
		if (!isAdvancedGesturesEnabled) R.string.compass_message_bearing_enabled
		else R.string.compass_message_bearing_disabled,
		Toast.LENGTH_LONG
	).show()

	// Reset the camera when the advanced gestures mode gets disabled.
	if (isAdvancedGesturesEnabled) {
		// The reset runs only on the switch from enabled to disabled. It comes after the callback
		// and toast, so the new state is already reported by then.
		onResetCamera()
	}
}
