/*
 * Exposes an observable flag, set from outside, that the compass screen's layout binds to in order
 * to react to whether NMEA data is available.
 */
package com.fenletix.logbook.presenters

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.fenletix.android.commons.annotations.FragmentScope

import javax.inject.Inject

@FragmentScope
class FragmentCompassPresenter @Inject constructor(
    private val context: Context
) : BaseObservable() {
    @get:Bindable
    var nmeaAvailable: Boolean = false
        set(value) {
            field = value
            // Notifies binding observers so views bound to the flag refresh.
            notifyPropertyChanged(61)
        }
}
