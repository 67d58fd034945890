/*
 * Holds the announcement dialog's state as read-only StateFlows filled from
 * AnnouncementPreferences. On creation it loads the enabled flag, the localized title and content,
 * and the one-time flag on Dispatchers.IO, then registers a listener that reloads single values as
 * their keys change. dismiss marks the dialog as shown and may store a do-not-show value. The
 * listener is added in init and removed in onCleared.
 */
package com.fenletix.logbook.feature.announcement

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.jackson.fromJsonMap
import com.fenletix.android.preferences.sharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AnnouncementDialogViewModel @Inject constructor(
        @ApplicationContext private val context: Context
) : ViewModel() {

    private val _isEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isEnabled: StateFlow<Boolean> = _isEnabled.asStateFlow()

    private val _title: MutableStateFlow<String?> = MutableStateFlow(null)
    val title: StateFlow<String?> = _title.asStateFlow()

    private val _content: MutableStateFlow<String?> = MutableStateFlow(null)
    val content: StateFlow<String?> = _content.asStateFlow()

    private val _isOneTime: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isOneTime: StateFlow<Boolean> = _isOneTime.asStateFlow()

    private val _wasShown: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val wasShown: StateFlow<Boolean> = _wasShown.asStateFlow()

    /**
     * Kept in a field because Android's SharedPreferences does not hold a strong reference to its
     * listeners. Each matched key starts its own IO coroutine that reads the current value. Keys
     * not listed here fall through the when and are ignored.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, preference ->
        when(preference) {
            AnnouncementPreferences.Enabled.key -> viewModelScope.launch(Dispatchers.IO) {
                _isEnabled.value = AnnouncementPreferences.Enabled[context]
            }
            AnnouncementPreferences.Icon.key -> viewModelScope.launch(Dispatchers.IO) {

            }
            AnnouncementPreferences.Title.key -> viewModelScope.launch(Dispatchers.IO) {
                _title.value = getCurrentLanguageVersion(AnnouncementPreferences.Title[context])
            }
            AnnouncementPreferences.Content.key -> viewModelScope.launch(Dispatchers.IO) {
                _content.value = getCurrentLanguageVersion(AnnouncementPreferences.Content[context])
            }
            AnnouncementPreferences.OneTime.key -> viewModelScope.launch(Dispatchers.IO) {
                _isOneTime.value = AnnouncementPreferences.OneTime[context]
            }
            AnnouncementPreferences.ActionId.key -> viewModelScope.launch(Dispatchers.IO) {

            }
            AnnouncementPreferences.IsTest.key -> viewModelScope.launch(Dispatchers.IO) {

            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _isEnabled.value = AnnouncementPreferences.Enabled[context]
            // When the localized title equals the stored DoNotShow value, the title becomes null.
            // For example, if DoNotShow holds "Update ready" and the title is "Update ready", null
            // is published.
            getCurrentLanguageVersion(AnnouncementPreferences.Title[context])
                    .let { title -> if (title == AnnouncementPreferences.DoNotShow[context]) null else title }
                    .let { title -> _title.value = title }
            _content.value = getCurrentLanguageVersion(AnnouncementPreferences.Content[context])
            _isOneTime.value = AnnouncementPreferences.OneTime[context]
        }
        context.sharedPreferences()
            .registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    /**
     * wasShown is set at once on the caller's thread, while the write runs later on IO. A null
     * argument skips the write and leaves any earlier DoNotShow value in place.
     */
    fun dismiss(doNotShowAgain: String?) {
        if (doNotShowAgain != null) {
            viewModelScope.launch(Dispatchers.IO) {
                AnnouncementPreferences.DoNotShow.set(context, doNotShowAgain)
            }
        }
        _wasShown.value = true
    }

    /**
     * Looks up the default locale's language code and falls back to "en" only when that key is
     * missing. With {"en":"Hi","de":" "} under German, " " is found, so there is no fallback, and
     * the blank value gives null.
     */
    private fun getCurrentLanguageVersion(json: String): String? = json.fromJsonMap(String::class, String::class)
            .let { map -> map[Locale.getDefault().language] ?: map["en"] }
            .let { value -> if (value.isNullOrBlank()) null else value }

    /**
     * Unregistering stops the preferences from calling this listener after the view model is
     * cleared.
     */
    override fun onCleared() {
        context.sharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }
}
