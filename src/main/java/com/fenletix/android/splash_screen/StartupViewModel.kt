/*
 * Holds splash-screen state as read-only StateFlows: status text and a progress fraction that
 * callers push through updateProgress, a failure flag, and a nullable rooted-device warning flag.
 * On creation it decides on the IO dispatcher whether to show the warning, using RootBeer and a
 * stored do-not-show preference. Dismissing the warning hides it at once and, if asked, saves the
 * preference in the background.
 */
package com.fenletix.android.splash_screen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.scottyab.rootbeer.RootBeer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StartupViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _text = MutableStateFlow("")
    val text: StateFlow<String> = _text.asStateFlow()

    private val _progress = MutableStateFlow(0f)
    val progress: StateFlow<Float> = _progress.asStateFlow()

    /**
     * Stays null until the init check finishes, so observers can tell "not known yet" apart from
     * "no warning".
     */
    private val _showRootedDeviceWarning = MutableStateFlow<Boolean?>(null)
    val showRootedDeviceWarning: StateFlow<Boolean?> = _showRootedDeviceWarning.asStateFlow()

    private val _isFailed = MutableStateFlow(false)
    val isFailed: StateFlow<Boolean> = _isFailed.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val rootBeer = RootBeer(context)
            // The preference is read first, so if it is true the && short-circuits and the root
            // check is skipped.
            _showRootedDeviceWarning.value = !DoNotShowRootedWarning.get(context) && rootBeer.isRooted
        }
    }


    /**
     * One-way: no method here sets the flag back to false.
     */
    fun setFailed() {
        _isFailed.value = true
    }

    fun updateProgress(progress: Float, text: String) {
        _text.value = text
        _progress.value = progress
    }


    fun dismissRootedWarning(doNotShowAgain: Boolean) {
        // Set before the background write so the warning closes without waiting for storage.
        _showRootedDeviceWarning.value = false
        if (doNotShowAgain) {
            viewModelScope.launch(Dispatchers.IO) {
                DoNotShowRootedWarning.set(context, true)
            }
        }
    }

}
