/*
 * Holds one menu entry (priority, icon, title resource, action-bar flag, a condition lambda,
 * optional checked state) with a private action that only invoke() runs. invoke() catches
 * IllegalStateException from the action, logging it in debug builds and otherwise reporting it to
 * Crashlytics.
 */
package com.fenletix.android.ui.compose.main

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry

data class MenuItem(val priority: Int,
					val icon: ImageVector,
					val titleId: Int,
					val showAsAction: Boolean = false,
					val condition: () -> Boolean = { true },
					val isChecked: State<Boolean>? = null,
					private val action: () -> Unit) {
	companion object {
		private val LOG_TAG = MenuItem::class.simpleName
	}

	// Only IllegalStateException is caught; any other exception from the action reaches the
	// caller.
	fun invoke() {
		try {
			action.invoke()
		} catch (e: IllegalStateException) {
			// The message falls back from localized message to message to class name, so the log
			// line is never null.
			if (AppRegistry.DEBUG) Log.println(Log.ERROR, LOG_TAG,
				(e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
			else FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	// Equality covers only the displayed properties, not the condition, checked state or action.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as MenuItem
		if (priority != other.priority) return false
		if (icon != other.icon) return false
		if (titleId != other.titleId) return false
		return showAsAction == other.showAsAction
	}

	// Hashes the same four fields equals compares, keeping equal items' hashes equal.
	override fun hashCode(): Int {
		var result = priority
		result = 31 * result + icon.hashCode()
		result = 31 * result + titleId
		result = 31 * result + showAsAction.hashCode()
		return result
	}

	override fun toString(): String {
		return "MenuItem(priority=$priority, titleId=$titleId, showAsAction=$showAsAction)"
	}

	// Resolves titleId through the context.
	fun toString(context: Context): String {
		return "MenuItem(priority=$priority, title=${context.getString(titleId)}, showAsAction=$showAsAction)"
	}
}
