/*
 * Changes the stored list of cockpit screens and raises a version counter after each change, which
 * observers of screenVersion can watch to reload. The add, edit and delete calls write through
 * ScreenPreferences on the IO dispatcher, and reset hands the work to the cockpit plugin. Each
 * call launches its own coroutine, so two quick calls run in no fixed order.
 */
package com.fenletix.logbook.feature.cockpit.ui

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.logbook.feature.cockpit.CockpitPlugin
import com.fenletix.logbook.feature.instruments.ScreenPreferences
import com.fenletix.logbook.feature.instruments.data.Part
import com.fenletix.logbook.feature.instruments.hasSameConfigurationAs

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainPagerViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val cockpitPlugin: CockpitPlugin,
) : ViewModel() {
    /**
     * Only its changes matter: it starts at 0 and goes up by one after each finished write.
     */
    private val _screenVersion = MutableStateFlow(0)

    val screenVersion = _screenVersion.asStateFlow()

    fun add(position: Int, partA: Part, partB: Part) {
        viewModelScope.launch(Dispatchers.IO) {
            ScreenPreferences.addScreenAt(context, position, listOf(partA, partB))
            _screenVersion.value++
        }
    }

    fun edit(position: Int, partA: Part, partB: Part) {
        viewModelScope.launch(Dispatchers.IO) {
            ScreenPreferences.setScreenParts(
                context,
                position,
                ScreenPreferences.getScreenParts(context, position).mapIndexed { index, part -> when(index) {
                    0 -> partA
                    1 -> partB
                    else -> null
                }?.takeIf { !part.hasSameConfigurationAs(it) } ?: part }

            )
            _screenVersion.value++
        }
    }

    fun delete(position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            ScreenPreferences.removeScreenAt(context, position)
            _screenVersion.value++
        }
    }

    fun reset() {
        // Unlike the other calls, this launches without Dispatchers.IO.
        viewModelScope.launch {
            cockpitPlugin.resetScreens()
            _screenVersion.value++
        }
    }
}
