/*
 * Mirrors version strings published by UpstreamServiceInfo into state flows for an update dialog
 * and derives two flags: whether a required update must be offered and whether a newer version is
 * available. The init subscriptions feed the flows, and each new app or required version, plus any
 * change to the reminded-version or auto-sync preference, re-runs updateConditions on the IO
 * dispatcher. setRemindedVersion stores the latest version code as already reminded, which the
 * last-version check then compares against. onCleared disposes the subscriptions and unregisters
 * the preference listener.
 */
package com.fenletix.logbook.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.preferences.UpstreamServiceInfo
import com.fenletix.android.splash_screen.ApplicationPreferences
import com.fenletix.android.support.getApplicationVersionCode
import com.fenletix.logbook.feature.synchronization.SynchronizationPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateDialogViewModel
@Inject constructor(@ApplicationContext private val context: Context,
                    private val account: ApplicationAccount) : ViewModel() {

    private val _appVersion: MutableStateFlow<String> = MutableStateFlow("")
    val appVersion: StateFlow<String> = _appVersion.asStateFlow()

    private val _appVersionCode: MutableStateFlow<Int> = MutableStateFlow(0)
    val appVersionCode: StateFlow<Int> = _appVersionCode.asStateFlow()

    private val _backendVersion: MutableStateFlow<String> = MutableStateFlow("")
    val backendVersion: StateFlow<String> = _backendVersion.asStateFlow()

    private val _requiresVersion: MutableStateFlow<String> = MutableStateFlow("")
    val requiresVersion: StateFlow<String> = _requiresVersion.asStateFlow()

    private val _requiresVersionCode: MutableStateFlow<Int> = MutableStateFlow(0)
    val requiresVersionCode: StateFlow<Int> = _requiresVersionCode.asStateFlow()

    private val _updateRequiredVersion: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val updateRequiredVersion: StateFlow<Boolean> = _updateRequiredVersion.asStateFlow()

    private val _updateLastVersion: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val updateLastVersion: StateFlow<Boolean> = _updateLastVersion.asStateFlow()

    private val _showDialog: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val showDialog: StateFlow<Boolean> = _showDialog.asStateFlow()

    // Kept in a field because the same instance must be passed to unregister in onCleared; only
    // the two listed keys trigger a recompute.
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            ApplicationPreferences.VersionReminded.key, SynchronizationPreferences.Auto.key -> updateConditions()
        }
    }

    private val subscriptions = CompositeDisposable()

    init {
        subscriptions.add(UpstreamServiceInfo.appVersion.subscribe { version ->
            _appVersion.value = version
            // The code is the third dot-separated part, so "1.4.27" gives 27, while "1.4" or
            // "1.4.x" gives 0.
            _appVersionCode.value = version.split(".")
                .takeIf { it.size == 3 }
                ?.getOrNull(2)
                ?.toIntOrNull()
                ?: 0
            updateConditions()
        })
        subscriptions.add(UpstreamServiceInfo.backendVersion.subscribe { version ->
            _backendVersion.value = version
        })
        subscriptions.add(UpstreamServiceInfo.requiresVersion.subscribe { version ->
            _requiresVersion.value = version
            CommonPreferences.VersionStringRequired.set(context, version)
            // Parsed like the app version. Only a positive code is persisted to VersionRequired,
            // but the raw string above is stored whatever its form.
            _requiresVersionCode.value = version.split(".")
                .takeIf { it.size == 3 }
                ?.getOrNull(2)
                ?.toIntOrNull()
                ?.also {
                    if (it > 0) CommonPreferences.VersionRequired.set(context, it)
                }
                ?: 0
            updateConditions()
        })
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    // Stores the latest version code, so updateLastVersion stays false until a higher version is
    // published.
    fun setRemindedVersion() = ApplicationPreferences.VersionReminded.set(context, appVersionCode.value)

    fun hideDialog() {
        // showDialog starts true and is only ever cleared here.
        _showDialog.value = false
    }

    override fun onCleared() {
        subscriptions.dispose()
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    // Both flags require this. For example, latest 27 and required 30 gives false, so neither flag
    // can be set.
    private val gateCondition: Boolean
        get() = _appVersionCode.value >= _requiresVersionCode.value
                && context.getApplicationVersionCode() >= 2

    private fun updateConditions() {
        viewModelScope.launch(Dispatchers.IO) {
            // With installed 25, required 30 and reminded 28, this is true only if auto-sync is on
            // and the account is signed in. A reminded value of 30 or more makes it false.
            _updateRequiredVersion.value = gateCondition
                    && context.getApplicationVersionCode() < _requiresVersionCode.value
                    && _requiresVersionCode.value > ApplicationPreferences.VersionReminded.get(context)
                    && SynchronizationPreferences.Auto.get(context)
                    && account.isSignedIn
            // For example, installed 25, latest 27 and reminded 26 gives true, provided
            // gateCondition also holds.
            _updateLastVersion.value = gateCondition
                    && context.getApplicationVersionCode() < _appVersionCode.value
                    && _appVersionCode.value > ApplicationPreferences.VersionReminded.get(context)
        }
    }
}
