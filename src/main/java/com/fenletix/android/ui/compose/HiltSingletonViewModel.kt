/*
 * Fetches a Hilt view model scoped to the hosting activity, so it is shared across that activity's
 * composables.
 */
package com.fenletix.android.ui.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel

@Composable
inline fun <reified VM : ViewModel> hiltActivityViewModel(): VM {
	val localContext = LocalContext.current
	// LocalContext must be the activity itself, because a wrapping context makes this cast throw
	// ClassCastException.
	val owner = localContext as ComponentActivity
	return hiltViewModel(owner)
}
