/*
 * Exposes the selected theme as a StateFlow that starts at Theme.DEFAULT, loads the stored value
 * on the IO dispatcher at creation, and reloads it whenever the selected-theme preference changes,
 * until the view model is cleared.
 */
package com.fenletix.android.ui.compose.theme

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.ui.compose.UiPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ThemeViewModel @Inject constructor(@ApplicationContext private val context: Context): ViewModel() {
	private val _theme = MutableStateFlow(Theme.DEFAULT)
	val theme = _theme.asStateFlow()

	/**
	 * Kept in a field so the same instance can be unregistered in onCleared; changes to other keys
	 * are ignored.
	 */
	private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		if (key == UiPreferences.SelectedTheme.key) {
			viewModelScope.launch(Dispatchers.IO) {
				_theme.value = UiPreferences.SelectedTheme[context]
			}
		}
	}

	init {
		// Until this read finishes, collectors see Theme.DEFAULT.
		viewModelScope.launch(Dispatchers.IO) {
			_theme.value = UiPreferences.SelectedTheme[context]
		}

		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener)
	}

	override fun onCleared() {
		// Removes the listener registered in init, so later preference changes no longer reach
		// this cleared view model.
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
		super.onCleared()
	}
}
